package com.cyvavia.modules.payment.view_interfaces;

import androidx.annotation.StringRes;

import com.cyvavia.framework.base.IView;

/**
 * View of the screen that pays an order: total, currency sheet, pay button and the alerts.
 */
public interface IPaymentChannelView extends IView {
    /**
     * strPrice is a number in the presenter's current currency, e.g. "1200".
     */
    void setTotalPrice(String strPrice);

    void showActionSheet();

    void hideActionSheet();

    void moveToPaymentSuccessView(String orderId, String message);

    void setBottomActionEnabled(boolean enabled);

    /**
     * Asks the guest to agree before an order that the host must approve is paid.
     */
    void popupNeedApproveAlert();

    void popupErrorAlert(@StringRes int resId);
}
