/*
 * Lists extra services passed in through the launching intent, one inflated row per service.
 * onCreate reads the list stored under "extra_service". When the list has entries, it empties the
 * layout's container and adds a row for each service in list order, showing its name and
 * description.
 */
package com.cyvavia.modules.room.extra_services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.models.beans.web.property.ExtraServiceBean;

import java.util.ArrayList;

public class ExtraServiceActivity extends NewTitleActivity {

    ArrayList<ExtraServiceBean> list;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_service);
        setCenterTitle(getString(R.string.extra_service));

        // The extra is cast without a check, so the sender must put an ArrayList of
        // ExtraServiceBean under this exact key.
        list = (ArrayList<ExtraServiceBean>) getIntent().getSerializableExtra("extra_service");

        // An empty list returns here, and the container keeps whatever the layout gave it.
        if (list.size() == 0) return;

        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with attachToRoot false applies the container's layout params, while
            // addView below does the one attachment.
            View view = LayoutInflater.from(this).inflate(R.layout.view_extra_service, container, false);
            TextView mTextViewName = view.findViewById(R.id.tv_name);
            TextView mTextViewDesc = view.findViewById(R.id.tv_description);
            mTextViewName.setText(list.get(i).getName());
            mTextViewDesc.setText(list.get(i).getDescription());
            container.addView(view);
        }
    }
}
