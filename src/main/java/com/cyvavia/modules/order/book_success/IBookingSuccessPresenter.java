/*
 * Adds the adapter, the order load request and click listeners for the screen's bottom title and
 * action to the binder values.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;

import com.cyvavia.framework.presenter.IPresenter;

public interface IBookingSuccessPresenter extends IPresenter, IBookingSuccessBinder {
    BookingSuccessContentAdapter getAdapter();

    void requestToGetOrderInfo();

    View.OnClickListener getBottomActionOnClickListener();

    View.OnClickListener getBottomTitleOnClickListener();
}
