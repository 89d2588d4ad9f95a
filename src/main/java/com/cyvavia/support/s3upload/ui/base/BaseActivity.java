/*
 * Base activity that binds views with ButterKnife whenever a layout is set, and on destroy
 * unsubscribes the shared serviceSubscription and runs the undoInjectViews hook before the
 * platform teardown.
 */
package com.cyvavia.support.s3upload.ui.base;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import rx.Subscription;

public class BaseActivity extends AppCompatActivity {

    protected Subscription serviceSubscription;

    @Override
    public void setContentView(int layoutResID) {
        // The window feature has to be requested before content is set, and injectViews runs
        // afterwards so the layout's views already exist.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResID);

        injectViews();
    }

    public void setContentViewWithoutInjection(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 控件绑定，sub-class部分重写
     */
    protected void injectViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (serviceSubscription != null) {
            serviceSubscription.unsubscribe();
            serviceSubscription = null;
        }

        undoInjectViews();
        super.onDestroy();
    }

    /**
     * 控件解绑定，sub-class部分重写
     */
    protected void undoInjectViews() {

    }
}
