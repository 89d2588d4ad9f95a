/*
 * Row for a saved card in the credit card list. onBind casts the item to CreditCard, shows its
 * last four digits as they are, with no format pattern, and shows Stripe's brand icon. Selection
 * state is reflected on the check view only.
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
import com.cyvavia.modules.payment.binders.ICreditCardItemBinder;
import com.stripe.android.model.Card;

public class PaymentCreditCardItemHolder extends RecyclerCompoundItemHolder<ICreditCardItemBinder> {

    @BindView(R.id.creditCardLast4)
    TextView creditCardLast4View;

    @BindView(R.id.checkView)
    View checkView;

    @BindView(R.id.brandIcon)
    ImageView brandIcon;

    public PaymentCreditCardItemHolder(ICreditCardItemBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_credit_card_item);
    }

    @Override
    public void onBind(int pos, Object itemData) {
        // The item data must be a CreditCard; any other type throws ClassCastException.
        CreditCard creditCard = (CreditCard) itemData;
        // The digits are shown raw; a null value gives empty text.
        creditCardLast4View.setText(creditCard.getCardNumberLastFour());
        String brand = creditCard.getBrand();
        // Stripe gives its icon for the brand, and a generic card icon for an unknown one.
        brandIcon.setImageResource(Card.getBrandIcon(brand));
    }

    @Override
    public void onBindSelection(boolean checked, boolean enable) {
        // checked sets the selected look and enable the enabled look of the check mark; the digits
        // and the icon are not changed.
        checkView.setSelected(checked);
        checkView.setEnabled(enable);
    }
}
