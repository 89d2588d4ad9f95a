/*
 * Fills a house-rules screen from intent extras: check-in and check-out text, minimum and maximum
 * stay in nights, one inflated row per rule string, and free-form extra rules. All of this happens
 * once in onCreate, and nothing is reloaded later.
 */
package com.cyvavia.modules.room.house_rules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;

public class HouseRulesActivity extends NewTitleActivity {
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_check_out)
    TextView tvCheckOut;
    @BindView(R.id.tv_min_stay)
    TextView tvMinStay;
    @BindView(R.id.tv_max_stay)
    TextView tvMaxStay;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_more_rules)
    TextView tvMoreRules;

    ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_rules);

        setCenterTitle(getString(R.string.house_rules));

        Intent intent = getIntent();

        String check_in = intent.getStringExtra("check_in");
        String check_out = intent.getStringExtra("check_out");
        // A missing stay extra defaults to -1, and that value is still formatted and shown.
        int minStay = intent.getIntExtra("min_stay", -1);
        int maxStay = intent.getIntExtra("max_stay", -1);


        tvCheckIn.setText(check_in);
        tvCheckOut.setText(check_out);
        // format_nights is filled with one int argument, so a min_stay of 3 puts 3 into the
        // resource's pattern.
        tvMinStay.setText(String.format(getString(R.string.format_nights), minStay));
        tvMaxStay.setText(String.format(getString(R.string.format_nights), maxStay));

        list = intent.getStringArrayListExtra("house_rules");
        if (list.size() != 0) {

            // Placeholder children are cleared before one row is added per rule, so 4 rules give
            // exactly 4 rows. An empty list leaves the layout's own children.
            container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Rows reuse the view_house_rules layout. Passing the container with attachToRoot
                // false applies its layout params without adding the row twice.
                View view = LayoutInflater.from(this).inflate(R.layout.view_house_rules, container, false);
                ((TextView) view.findViewById(R.id.name)).setText((list.get(i)));
                container.addView(view);
            }
        }

        String extraRules = intent.getStringExtra("extra_rules");
        // An empty or missing extra blanks the view rather than leaving the layout's text.
        if (!Utils.isEmpty(extraRules)) {
            tvMoreRules.setText(extraRules);
        } else {
            tvMoreRules.setText("");
        }

    }

}
