/*
 * Marker binder type for payment item rows; it adds no methods to IBinder.
 */
package com.cyvavia.modules.payment.binders;

import com.cyvavia.framework.base.IBinder;

public interface IPaymentItemBinder extends IBinder {
}
