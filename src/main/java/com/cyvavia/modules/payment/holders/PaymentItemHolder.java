/*
 * Row for a text payment item. The item data is a string resource id, and only the first row gets
 * an extra top margin. onBindSelection changes only the check view's selected state.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerCompoundItemHolder;
import com.cyvavia.modules.payment.binders.IPaymentItemBinder;

public class PaymentItemHolder extends RecyclerCompoundItemHolder<IPaymentItemBinder> {
    @BindView(R.id.paymentText)
    TextView paymentTextView;

    @BindView(R.id.checkView)
    View checkView;

    public PaymentItemHolder(IPaymentItemBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_item);
    }

    @Override
    public void onBind(int pos, Object itemData) {
        // The cast unboxes an Integer item, and setText(int) then looks up that string resource.
        @StringRes int stringRes = (int) itemData;
        paymentTextView.setText(stringRes);

        // Only position 0 gets the extra top margin, and a recycled row loses it; the params are set
        // again so the view picks up the change.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The cast above throws if the item view's params are of another type. For example,
        // position 0 gets the dimension in pixels and position 3 gets 0.
        itemLayoutParams.topMargin = pos == 0 ? ctx.getResources().getDimensionPixelSize(R.dimen.payment_selector_recycler_top_decoration) : 0;
        itemView.setLayoutParams(itemLayoutParams);
    }

    @Override
    public void onBindSelection(boolean checked, boolean enable) {
        // Only the selected state is set here.
        checkView.setSelected(checked);
    }
}
