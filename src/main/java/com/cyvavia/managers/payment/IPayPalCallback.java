/*
 * Outcome callbacks for one PayPal payment, invoked by PayPalDelegateActivity.
 */
package com.cyvavia.managers.payment;

public interface IPayPalCallback {
    void onSuccess();
    void onError();
    void onCancel();
}
