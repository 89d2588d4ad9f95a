/*
 * Activity base with a titled toolbar that shows its title either in the action bar or in a
 * centred view of the holder, plus an optional text button in the menu. Subclasses supply the
 * button label by overriding getRightBtnTextId and react to taps in onRightBtnClick. Other title
 * layouts come from overriding onCreateHolder.
 */
package com.cyvavia.common_components.activities;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.TitledToolbarHolder;
import com.cyvavia.framework.base.BaseToolbarActivity;

public class TitledActivity extends BaseToolbarActivity<TitledToolbarHolder> {

    /**
     * Title placements for setTitle; any value other than TITLE_TYPE_CENTER is handled like
     * TITLE_TYPE_NAV.
     */
    public static final int TITLE_TYPE_NAV = 0;
    public static final int TITLE_TYPE_CENTER = 1;

    @Override
    protected TitledToolbarHolder onCreateHolder(Toolbar toolbar) {
        return new TitledToolbarHolder(toolbar, R.layout.view_title_common);
    }

    public void setTitle(int titleType, CharSequence title) {
        // One place is cleared as the other is set, so the title never shows in both.
        switch (titleType) {
            case TITLE_TYPE_CENTER:
                mActionBar.setTitle(null);
                mToolbarHolder.setTitle(title);
                break;

            default:
                mActionBar.setTitle(title);
                mToolbarHolder.setTitle(null);
                break;
        }
    }

    public void setTitle(int titleType, int resId) {
        setTitle(titleType, getResources().getString(resId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no label, the menu falls back to the base activity's menu.
        if (getRightBtnText() != null) {
            getMenuInflater().inflate(R.menu.menu_text_common, menu);
            menu.findItem(R.id.rightBtn).setTitle(getRightBtnText());
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected CharSequence getRightBtnText() {
        // 0 means no button; any other value is read as a string resource id.
        return getRightBtnTextId() != 0 ? getResources().getString(getRightBtnTextId()) : null;
    }

    protected int getRightBtnTextId() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clicks on the right button are consumed here; other items go to the base handler.
        if (id == R.id.rightBtn) {
            onRightBtnClick(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onRightBtnClick(MenuItem item) {
    }

    @Override
    protected void setupToolbarContent() {
        super.setupToolbarContent();
        setNavigationIcon(R.mipmap.menu_back);
    }
}
