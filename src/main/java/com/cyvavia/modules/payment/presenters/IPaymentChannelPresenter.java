/*
 * Declares what the payment channel screen needs from its presenter: the channel list adapter, the
 * order total and currency, and calls that load order data, start payment, pay and release.
 */
package com.cyvavia.modules.payment.presenters;

import com.cyvavia.framework.presenter.IPresenter;
import com.cyvavia.modules.payment.adapters.PaymentChannelAdapter;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;

public interface IPaymentChannelPresenter extends IPresenter, IPaymentChannelBinder {


    PaymentChannelAdapter getAdapter();

    String getTotal();

    String getCurrency();

    void requestToPay();

    void requestToGetPaymentChannelData();

    void startPayment();

    void releaseReference();
}
