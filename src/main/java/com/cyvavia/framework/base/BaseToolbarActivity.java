package com.cyvavia.framework.base;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvavia.R;
import com.cyvavia.common_components.holders.ToolbarHolder;

/**
 * Screen with a toolbar above its layout. The toolbar is the action bar, and its title area is the
 * holder view that the subclass creates in onCreateHolder.
 */
public abstract class BaseToolbarActivity<T extends ToolbarHolder> extends BaseActivity {

    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.activity_toolbar)
    protected Toolbar mToolbar;
    protected ActionBar mActionBar;
    protected T mToolbarHolder;

    /**
     * The screen's layout goes into the container under the toolbar. Binding runs before the
     * holder view joins the toolbar, so screen fields never bind to the holder's views.
     */
    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_toolbar, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) root.findViewById(R.id.toolbar_content), true);
        setContentView(root);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // Home-as-up keeps the navigation button; the title shows only when a screen sets one.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(null);
        mToolbarHolder = onCreateHolder(mToolbar);
        mToolbar.addView(mToolbarHolder.getView());
        setupToolbarContent();
    }

    protected abstract T onCreateHolder(Toolbar toolbar);

    /**
     * Sets the default back icon; subclasses set their own after calling super.
     */
    protected void setupToolbarContent() {
        setNavigationIcon(R.mipmap.back_black);
    }

    public void setNavigationIcon(int resId) {
        mToolbar.setNavigationIcon(resId);
    }

    /**
     * null removes the navigation button.
     */
    public void setNavigationIcon(Drawable icon) {
        mToolbar.setNavigationIcon(icon);
    }

    /**
     * The navigation button arrives as android.R.id.home and goes back, unless a subclass handles
     * it first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
