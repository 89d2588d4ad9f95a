/*
 * Shows one block of house-manual text, passed in through the launching intent, under a titled
 * screen.
 */
package com.cyvavia.modules.room.house_manual;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.HomeTitledActivity;

public class HouseManualActivity extends HomeTitledActivity implements IHouseManualView {
    @BindView(R.id.manualContent)
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manual);
        setTitle(1, R.string.house_manual);

        // Runs after setContentView, so the text view it writes to is part of the screen by then.
        setupIntentParams();
    }

    private void setupIntentParams() {
        Intent intent = getIntent();
        // Without the extra, the text view keeps the text the layout gives it.
        if (intent.hasExtra("house_manual")) {
            String houseManual = intent.getStringExtra("house_manual");
            contentView.setText(houseManual);
        }
    }
}
