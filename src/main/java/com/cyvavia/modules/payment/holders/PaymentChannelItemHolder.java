/*
 * Row for a payment channel shown only as an icon. The item data is a drawable resource id. When
 * enable is false, onBindSelection disables both the check view and the icon.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerCompoundItemHolder;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;

public class PaymentChannelItemHolder extends RecyclerCompoundItemHolder<IPaymentChannelBinder> {
    @BindView(R.id.checkView)
    View checkView;

    @BindView(R.id.channelIconView)
    ImageView iconView;

    public PaymentChannelItemHolder(IPaymentChannelBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_channel_item);
    }

    @Override
    public void onBind(int pos, Object itemData) {
        @DrawableRes
        int stringRes = (int) itemData;
        iconView.setImageResource(stringRes);
    }

    @Override
    public void onBindSelection(boolean checked, boolean enable) {
        checkView.setSelected(checked);
        checkView.setEnabled(enable);
        // Unlike the card rows, the icon is also dimmed when the channel is disabled.
        iconView.setEnabled(enable);
    }
}
