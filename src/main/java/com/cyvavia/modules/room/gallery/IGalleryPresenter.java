/*
 * Presenter contract for the gallery. Because it also extends the binder, one object supplies the
 * activity's adapter, the pager listener and the page data.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.framework.presenter.IPresenter;

public interface IGalleryPresenter extends IPresenter, IGalleryBinder {

    void queryToGetData();

    void onViewResume();

    GalleryAdapter getAdapter();

    View.OnClickListener getBackViewOnClickListener();

    ViewPager.OnPageChangeListener getPagerOnPageChangeListener();
}
