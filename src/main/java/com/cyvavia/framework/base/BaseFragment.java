/*
 * Gives fragments the IView methods: progress goes to a host BaseActivity, tips become toasts and
 * permission requests go through AndPermission. Fields are bound in onViewCreated, and isResume
 * tracks whether the fragment is resumed.
 */
package com.cyvavia.framework.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cyvavia.support.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

/**
 * Base of the app's fragments: onViewCreated binds the view's fields, and the IView methods are
 * answered here. Progress is the host activity's, so its subscribers can hide it.
 */
public class BaseFragment extends Fragment implements IView {

    /**
     * True between onResume and onPause.
     */
    protected boolean isResume;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound fields are null until here; a subclass that overrides onViewCreated must call
        // super before touching them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super and cleared before it, so isResume is true only while the fragment is
        // fully resumed.
        isResume = true;
    }

    @Override
    public void onPause() {
        isResume = false;
        super.onPause();
    }

    @Override
    public void showProgress() {
        // Under any other host activity, no progress is shown and hideProgress does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    @Override
    public void showTips(int resid) {
        // getContext is null once the fragment is detached and is passed on as it is.
        ToastUtils.safeMakeToast(getContext(), resid, Toast.LENGTH_SHORT);
    }

    @Override
    public void showTips(String tips) {
        ToastUtils.safeMakeToast(getContext(), tips, Toast.LENGTH_SHORT);
    }

    @Override
    public void requestPermissionToDo(int requestCode, PermissionListener listener, String... permission) {
        AndPermission.with(this).requestCode(requestCode).permission(permission).callback(listener).start();
    }
}
