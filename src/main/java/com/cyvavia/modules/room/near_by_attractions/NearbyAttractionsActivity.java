/*
 * Lists nearby attractions, passed as a string list in the launching intent, with one inflated row
 * per entry under a centered title.
 */
package com.cyvavia.modules.room.near_by_attractions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

import java.util.ArrayList;

public class NearbyAttractionsActivity extends NewTitleActivity {

    @BindView(R.id.container)
    LinearLayout container;
    ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_attractions);

        setCenterTitle(getString(R.string.nearby_attractions));
        Intent intent = getIntent();

        list = intent.getStringArrayListExtra("nearby_attractions");
        if (list.size() != 0) {

            // Existing children are removed first so only the given entries show. With an empty
            // list, the layout is left as inflated.
            container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Borrows the house-rules row layout; its name text view holds each attraction
                // string.
                View view = LayoutInflater.from(this).inflate(R.layout.view_house_rules, container, false);
                ((TextView) view.findViewById(R.id.name)).setText((list.get(i)));
                container.addView(view);
            }
        }
    }
}
