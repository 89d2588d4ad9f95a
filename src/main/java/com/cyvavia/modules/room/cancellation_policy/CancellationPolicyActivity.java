/*
 * Shows a cancellation policy screen built only from two intent string extras. The policy name is
 * inserted into a formatted title, and the policy text becomes the content.
 */
package com.cyvavia.modules.room.cancellation_policy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

public class CancellationPolicyActivity extends NewTitleActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancellation_policy);
        setCenterTitle(getString(R.string.cancellation_policy));

        Intent intent = getIntent();
        // If the policy extra is missing, String.format inserts the text null into the title.
        title.setText(String.format(getString(R.string.format_cancellation_title), intent.getStringExtra("cancellation_policy")));
        content.setText(intent.getStringExtra("cancellation_content"));
    }
}
