/*
 * Row for the add-credit-card choice in the payment channel list. It shows no item data and only
 * mirrors the selection state on its check view.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerCompoundItemHolder;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;

public class PaymentChannelCreditCardAddHolder extends RecyclerCompoundItemHolder<IPaymentChannelBinder> {
    @BindView(R.id.checkView)
    View checkView;

    public PaymentChannelCreditCardAddHolder(IPaymentChannelBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_channel_add_credit_card);
    }

    /**
     * Nothing to bind, because the row's layout does not depend on the item.
     */
    @Override
    public void onBind(int pos, Object itemData) {
    }

    @Override
    public void onBindSelection(boolean checked, boolean enable) {
        // checked drives the selected look of the check mark, and enable drives its enabled look.
        checkView.setSelected(checked);
        checkView.setEnabled(enable);
    }
}
