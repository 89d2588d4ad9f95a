package com.cyvavia.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cyvavia.CyvaviaApplication;
import com.cyvavia.framework.dialog.ProcessDialog;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.support.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

/**
 * Base of the app's screens: setContentView binds the layout's views, and the IView methods the
 * presenters call (progress, tips, permissions) are answered here.
 */
public class BaseActivity extends AppCompatActivity implements IView {

    private ProcessDialog processDialog;

    /**
     * The screen shows the app language stored last, also when it was changed since the app
     * started (the main page restarts after a change in Settings).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CyvaviaApplication.applyLanguage(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses use their bound fields right after setContentView and never bind themselves.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Shows the progress dialog; it stays until hideProgress, however many times this is called.
     */
    @Override
    public void showProgress() {
        if (processDialog == null) {
            processDialog = new ProcessDialog(this);
        }
        if (!processDialog.isShowing() && !isFinishing()) {
            processDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    public void showTips(int resid) {
        ToastUtils.safeMakeToast(this, resid, Toast.LENGTH_SHORT);
    }

    @Override
    public void showTips(String tips) {
        ToastUtils.safeMakeToast(this, tips, Toast.LENGTH_SHORT);
    }

    /**
     * The listener hears, under requestCode, whether the permissions were granted.
     */
    @Override
    public void requestPermissionToDo(int requestCode, PermissionListener listener, String... permission) {
        AndPermission.with(this).requestCode(requestCode).permission(permission).callback(listener).start();
    }

    /**
     * Opens the sign-in screen, e.g. once the server reports that the token has expired.
     */
    public void showAuthHomeActivity() {
        startActivity(new Intent(this, AuthHomeActivity.class));
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing would leak the destroyed window.
        hideProgress();
        super.onDestroy();
    }
}
