/*
 * Search presenter contract: adds to the search binder starting and stopping location, the text,
 * editor-action and permission listeners, the adapter, and calls to save history, search and fetch
 * popular cities.
 */
package com.cyvavia.modules.search;

import android.text.TextWatcher;
import android.widget.TextView;

import com.cyvavia.framework.presenter.IPresenter;
import com.yanzhenjie.permission.PermissionListener;

public interface ISearchPresenter extends IPresenter,
        ISearchBinder {
    void startLocation();

    void stopLocation();

    TextWatcher getSearchTextWatcher();

    TextView.OnEditorActionListener getSearchEditorOnActionListener();

    PermissionListener getLocationPermissionListener();

    SearchAdapter getAdapter();

    void saveHistory(String query);

    void clickSearch(String query);

    void requestToGetPopular();
}
