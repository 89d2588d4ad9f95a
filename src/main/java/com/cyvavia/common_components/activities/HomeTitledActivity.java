/*
 * TitledActivity variant that swaps in the home title layout and a black back icon, keeping the
 * parent's title and right-button handling.
 */
package com.cyvavia.common_components.activities;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.TitledToolbarHolder;

public class HomeTitledActivity extends TitledActivity {

    @Override
    protected TitledToolbarHolder onCreateHolder(Toolbar toolbar) {
        return new TitledToolbarHolder(toolbar, R.layout.view_title_home);
    }

    @Override
    protected void setupToolbarContent() {
        super.setupToolbarContent();
        // Set after super, so it replaces the icon TitledActivity.setupToolbarContent has just
        // set.
        setNavigationIcon(R.mipmap.back_black);
    }
}
