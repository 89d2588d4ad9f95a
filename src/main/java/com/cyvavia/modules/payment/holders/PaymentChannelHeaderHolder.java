/*
 * Header row of the payment channel list, holding the currency dropdown. The constructor wraps the
 * bound currencyDropDown view in a DropDownHolder. Each bind shows the binder's selected currency,
 * formatted by CurrencyFormatUtil, and installs the binder's dropdown click listener.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;
import com.cyvavia.support.utils.CurrencyFormatUtil;

public class PaymentChannelHeaderHolder extends RecyclerBaseHolder<IPaymentChannelBinder> {

    @BindView(R.id.currencyDropDown)
    View currencyDropDown;

    private DropDownHolder actionSheetDropDownHolder;

    public PaymentChannelHeaderHolder(IPaymentChannelBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_channel_header);
        // currencyDropDown is read right after super returns, so it must already be bound by then.
        actionSheetDropDownHolder = new DropDownHolder(currencyDropDown);
    }

    @Override
    public void onBind(int position, Object itemData) {
        // The shown text and the listener are set again on every bind, so they follow the binder's
        // current currency.
        actionSheetDropDownHolder.setSelectedText(CurrencyFormatUtil.getCurrencyString(ctx, binder.getSelectedCurrency()));
        actionSheetDropDownHolder.setDropDownOnClickListener(binder.getDropDownOnClickListener());
    }
}
