/*
 * Wraps each subclass layout inside a shared toolbar layout: setContentView inflates the subclass
 * layout into its container, binds views, then installs the toolbar as the action bar with a back
 * icon that finishes the activity and a title copied from the activity title.
 */
package com.cyvavia.support.s3upload.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;

public class BaseToolBarActivity extends BaseActivity {
    protected Toolbar mToolbar;
    protected TextView mTitleView;

    @Override
    public void setContentView(int layoutResID) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Bypasses BaseActivity.setContentView, which would bind views before the subclass layout
        // has been inflated into the container.
        setContentViewWithoutInjection(R.layout.activity_base_toolbar);
        ViewGroup parent = (ViewGroup) findViewById(R.id.container);
        LayoutInflater.from(this).inflate(layoutResID, parent, true);
        injectViews();
        setupToolbar();
    }

    protected void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.back_black);

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //首次加载使用Activity的title为toolbar title
        String title = getTitle() == null ? "" : getTitle().toString();
        mTitleView = (TextView) mToolbar.findViewById(R.id.tv_toolbar_title);
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * mToolbar is only set by setupToolbar, so calling this before setContentView fails and
     * getToolbar returns null.
     */
    public void hideNavigationIcon() {
        mToolbar.setNavigationIcon(null);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setToolbarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    protected void setToolbarTitle(int resTitle) {
        if (mTitleView != null) {
            mTitleView.setText(resTitle);
        }
    }

}
