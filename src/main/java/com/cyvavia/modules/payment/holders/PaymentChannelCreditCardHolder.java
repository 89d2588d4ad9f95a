/*
 * Row for one saved credit card in the payment channel list. onBind casts the item to CreditCard.
 * It shows Stripe's brand icon and puts the last four digits into a localized number pattern.
 * onBindSelection reflects the checked and enabled states on the check view.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerCompoundItemHolder;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;
import com.stripe.android.model.Card;

public class PaymentChannelCreditCardHolder extends RecyclerCompoundItemHolder<IPaymentChannelBinder> {
    @BindView(R.id.creditCardLast4)
    TextView last4View;

    @BindView(R.id.brandIcon)
    ImageView brandIcon;

    @BindView(R.id.checkView)
    View checkView;

    public PaymentChannelCreditCardHolder(IPaymentChannelBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_channel_credit_card_item);
    }

    @Override
    public void onBind(int pos, Object itemData) {
        // The item data must be a CreditCard; any other type throws ClassCastException.
        CreditCard creditCard = (CreditCard) itemData;
        String cardNumberLast4 = creditCard.getCardNumberLastFour();

        String brand = creditCard.getBrand();
        // Stripe gives its icon for the brand, and a generic card icon for an unknown one.
        brandIcon.setImageResource(Card.getBrandIcon(brand));

        // The resource is a format pattern, not the final text.
        String placeHolder = ctx.getString(R.string.format_credit_card_number_place_holder);
        // String.format puts the last four digits into the pattern's placeholder; a null value
        // prints as the text "null".
        last4View.setText(String.format(placeHolder, cardNumberLast4));
    }

    @Override
    public void onBindSelection(boolean checked, boolean enable) {
        // Both flags go to the check view only; the brand icon and the digits keep their look when
        // the row is disabled.
        checkView.setSelected(checked);
        checkView.setEnabled(enable);
    }
}
