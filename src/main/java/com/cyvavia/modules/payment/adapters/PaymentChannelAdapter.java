/*
 * Lays out the payment channel list as fixed rows followed by saved cards and trailing card rows,
 * and picks a holder for each row. Positions 0 to 3 are the header, Alipay, WeChat and PayPal, and
 * each one's position doubles as its view type. Next come one row per saved card and an add-card
 * row, and in edit status one more credit card edit row. Saved cards and which channels are
 * available come from the binder. setStatus and resetCreditEditView notify the recycler about the
 * last row.
 */
package com.cyvavia.modules.payment.adapters;

import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.framework.recycler.RecyclerSelectionAdapter;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;
import com.cyvavia.modules.payment.holders.PaymentChannelCreditCardAddHolder;
import com.cyvavia.modules.payment.holders.PaymentChannelCreditCardHolder;
import com.cyvavia.modules.payment.holders.PaymentChannelCreditEditHolder;
import com.cyvavia.modules.payment.holders.PaymentChannelHeaderHolder;
import com.cyvavia.modules.payment.holders.PaymentChannelItemHolder;

public class PaymentChannelAdapter extends RecyclerSelectionAdapter<IPaymentChannelBinder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_PAYPAL = 3;
    public static final int TYPE_CREDIT_CARD = 5;
    public static final int TYPE_ADD_CREDIT_CARD = 6;
    public static final int TYPE_CREDIT_CARD_EDIT = 7;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_EDIT_CREDIT_CARD = 1;

    private int status = STATUS_NORMAL;

    /**
     * paymentOffset 4 is the first saved-card position: one header row plus three fixed channel
     * rows.
     */
    private int headerOffset = 1;
    private int paymentOffset = headerOffset + 3;

    public PaymentChannelAdapter(IPaymentChannelBinder binder) {
        super(binder);
    }

    /**
     * Returns a drawable id for the three fixed channel rows and the saved card at index itemId
     * for card rows; the header, add-card and edit rows get null.
     */
    @Override
    public Object getItem(int headerId, int itemId) {
        switch (headerId) {
            case TYPE_ALIPAY:
                return R.drawable.selector_payment_channel_alipay;
            case TYPE_WECHAT:
                return R.drawable.selector_payment_channel_wechat_pay;
            case TYPE_PAYPAL:
                return R.drawable.selector_payment_channel_paypal;
            case TYPE_CREDIT_CARD:
                return binder.getSavedCreditCards().get(itemId);
            default:
                return null;
        }
    }

    private void updateItemEnabledStatus(int headerId, int itemId) {
        switch (headerId) {
            case TYPE_ALIPAY:
                setItemDisabled(itemId, !binder.hasPayment("alipay"));
                break;
            case TYPE_WECHAT:
                setItemDisabled(itemId, !binder.hasPayment("wechat"));
                break;
            case TYPE_PAYPAL:
                // PayPal stays enabled if any one of the three PayPal keys is available.
                if (!binder.hasPayment("paypal_live") &&
                        !binder.hasPayment("paypal_sandbox") &&
                        !binder.hasPayment("paypal")) {
                    setItemDisabled(itemId, true);
                }else {
                    setItemDisabled(itemId, false);
                }
                break;
            // Card rows and the add-card row both follow the stripe payment; the header and edit
            // rows are left unchanged here.
            case TYPE_CREDIT_CARD:
            case TYPE_ADD_CREDIT_CARD:
                setItemDisabled(itemId, !binder.hasPayment("stripe"));
                break;
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // Runs after status is stored, so it refreshes the last row as counted under the new
        // status.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getSubPosition(int type, int position) {
        switch (type) {
            case TYPE_CREDIT_CARD:
                // Turns an adapter position into a saved-card index: with paymentOffset 4,
                // position 5 is card index 1. All other types keep the position.
                return position - paymentOffset;
            default:
                return position;
        }
    }

    @Override
    public int getItemCount() {
        int result = 0;
        if (status == STATUS_EDIT_CREDIT_CARD) {
            result += getCreditCardEditOffset();
        } else {
            result += getAddCreditCardOffset();
        }
        return result;
    }

    public int getCreditCardOffset() {
        // A null card list counts as no cards, so the add-card row sits right at position 4.
        if (binder.getSavedCreditCards() == null) {
            return paymentOffset;
        }
        return paymentOffset + binder.getSavedCreditCards().size();
    }

    private int getAddCreditCardOffset() {
        return getCreditCardOffset() + 1;
    }

    private int getCreditCardEditOffset() {
        return getAddCreditCardOffset() + 1;
    }

    public void resetCreditEditView() {
        if (status == STATUS_EDIT_CREDIT_CARD) {
            // Only edit status has an edit row to remove, and it is always the last position.
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed rows reuse their position as their type, matching TYPE_HEADER to TYPE_PAYPAL. With
        // two cards, positions 4 and 5 are cards, 6 is add-card, and any later position (7 in edit
        // status) is the edit row.
        if (position < paymentOffset) {
            return position;
        }
        if (position >= paymentOffset && position < getCreditCardOffset()) {
            return TYPE_CREDIT_CARD;
        }
        if (position >= getCreditCardOffset() && position < getAddCreditCardOffset()) {
            return TYPE_ADD_CREDIT_CARD;
        }
        return TYPE_CREDIT_CARD_EDIT;
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new PaymentChannelHeaderHolder(binder, parent);
            case TYPE_ALIPAY:
            case TYPE_WECHAT:
            case TYPE_PAYPAL:
                return new PaymentChannelItemHolder(binder, parent);
            case TYPE_CREDIT_CARD:
                return new PaymentChannelCreditCardHolder(binder, parent);
            case TYPE_ADD_CREDIT_CARD:
                return new PaymentChannelCreditCardAddHolder(binder, parent);
            case TYPE_CREDIT_CARD_EDIT:
                return new PaymentChannelCreditEditHolder(binder, parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerBaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);

        // Enabled state is set only once the binder has non-empty action sheet data; until then
        // rows keep their current state. The adapter position is passed as the item id whose
        // enabled flag is set.
        if (binder.getActionSheetData() != null && binder.getActionSheetData().size() > 0) {
            updateItemEnabledStatus(viewType, position);
        }
    }
}
