/*
 * Contract a presenter uses to reach its screen: the hosting Activity, a tag, progress display,
 * tips by resource id or text, and permission requests answered through a listener.
 */
package com.cyvavia.framework.base;

import android.app.Activity;

import com.yanzhenjie.permission.PermissionListener;

/**
 * Interface for Activity/Fragment, as a bridger to Presenter
 */
public interface IView {

    int PAGING_START = 1;

    Activity getActivity();
    String getTag();
    void showProgress();
    void hideProgress();
    void showTips(int resid);
    void showTips(String tips);
    void requestPermissionToDo(int requestCode, PermissionListener listener, String... permission);

}
