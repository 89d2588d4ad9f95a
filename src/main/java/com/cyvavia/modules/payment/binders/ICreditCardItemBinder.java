/*
 * Binder contract for credit card list rows, which exposes the saved cards as CreditCard beans.
 */
package com.cyvavia.modules.payment.binders;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.local.CreditCard;

import java.util.List;

public interface ICreditCardItemBinder extends IBinder {
    List<CreditCard> getCreditCards();
}
