package com.cyvavia.modules.payment.view_interfaces;

import com.cyvavia.framework.base.IView;

/**
 * View of the screen that picks a kind of payment method to add; it needs nothing beyond IView.
 */
public interface IAddPaymentView extends IView {
}
