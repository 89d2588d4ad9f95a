/*
 * Contract the payment channel holders call back into. The header reads the selected currency and
 * the dropdown click listener from it, and the card entry form passes the entered Stripe Card to
 * onSaveCard. It also offers saved cards, a per-tag payment check and string lookup.
 */
package com.cyvavia.modules.payment.binders;

import android.view.View;

import androidx.annotation.StringRes;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.modules.payment.actionsheet.IActionSheetBinder;
import com.stripe.android.model.Card;

import java.util.List;

public interface IPaymentChannelBinder extends IBinder, IActionSheetBinder {
    View.OnClickListener getDropDownOnClickListener();

    boolean hasPayment(String itemTag);

    List<CreditCard> getSavedCreditCards();

    void onSaveCard(Card card);

    String getSelectedCurrency();

    String getString(@StringRes int stringResId);
}
