/*
 * Payment-info row of the booking-success list. The constructor wraps each bound row view in a
 * RatioTitledTextViewHolder and sets the fixed titles and styles once. Each bind copies strings
 * from the shared binder into those rows and hides any optional fee row whose value is empty. It
 * also rebuilds the extra-cost rows from the binder's list, working out each amount locally from
 * the item's price and count.
 */
package com.cyvavia.modules.order.book_success;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.math.BigDecimal;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.booking.OrderItemBean;

public class BookingSuccessInfoHolder extends RecyclerBaseHolder<IBookingSuccessBinder> {
    /**
     * One wrapper per bound row view, created in setupHolders; each one pairs a title with a
     * content text.
     */
    private RatioTitledTextViewHolder orderIdViewHolder;
    private RatioTitledTextViewHolder checkInViewHolder;
    private RatioTitledTextViewHolder checkOutViewHolder;
    private RatioTitledTextViewHolder nightsViewHolder;
    private RatioTitledTextViewHolder guestsViewHolder;
    private RatioTitledTextViewHolder nightsTotalViewHolder;
    private RatioTitledTextViewHolder cleaningFeeViewHolder;
    private RatioTitledTextViewHolder serviceFeeViewHolder;
    private RatioTitledTextViewHolder taxFeeViewHolder;
    private RatioTitledTextViewHolder totalViewHolder;
    private RatioTitledTextViewHolder extraGuestsFeeViewHolder;
    private RatioTitledTextViewHolder depositFeeViewHolder;
    private RatioTitledTextViewHolder voucherViewHolder;

    /**
     * These must already be bound when the superclass constructor returns, because setupHolders
     * wraps them straight afterwards.
     */
    @BindView(R.id.orderId) View orderIdView;
    @BindView(R.id.checkIn) View checkInView;
    @BindView(R.id.checkOut) View checkOutView;
    @BindView(R.id.nights) View nightsView;
    @BindView(R.id.guests) View guestsView;
    @BindView(R.id.nightsTotal) View nightsTotalView;
    @BindView(R.id.et_cleaning_fee) View cleaningFeeView;
    @BindView(R.id.serviceFee) View serviceFeeView;
    @BindView(R.id.taxFee) View taxFeeView;
    @BindView(R.id.totalView) View totalView;
    @BindView(R.id.extraGuestsFee) View extraGuestsFeeView;
    @BindView(R.id.tv_deposit_fee) View depositFeeView;
    @BindView(R.id.voucher) View voucherView;

    /**
     * Holds one inflated row per extra-cost item; it is emptied and refilled on every bind.
     */
    @BindView(R.id.extra_cost_container) LinearLayout extraCostContainer;

    public BookingSuccessInfoHolder(IBookingSuccessBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_booking_success_payment_info);

        // Runs after super, so the layout is inflated and the row views are available to wrap.
        setupHolders();
    }

    private void setupHolders() {
        orderIdViewHolder = new RatioTitledTextViewHolder(orderIdView);
        checkInViewHolder = new RatioTitledTextViewHolder(checkInView);
        checkOutViewHolder = new RatioTitledTextViewHolder(checkOutView);
        nightsViewHolder = new RatioTitledTextViewHolder(nightsView);
        guestsViewHolder = new RatioTitledTextViewHolder(guestsView);
        nightsTotalViewHolder = new RatioTitledTextViewHolder(nightsTotalView);
        cleaningFeeViewHolder = new RatioTitledTextViewHolder(cleaningFeeView);
        serviceFeeViewHolder = new RatioTitledTextViewHolder(serviceFeeView);
        taxFeeViewHolder = new RatioTitledTextViewHolder(taxFeeView);
        totalViewHolder = new RatioTitledTextViewHolder(totalView);
        extraGuestsFeeViewHolder = new RatioTitledTextViewHolder(extraGuestsFeeView);
        depositFeeViewHolder = new RatioTitledTextViewHolder(depositFeeView);
        voucherViewHolder = new RatioTitledTextViewHolder(voucherView);

        // Titles, colours and styles do not depend on the order, so they are set once here rather
        // than on every bind.
        orderIdViewHolder.setTitleText(R.string.order_id);
        checkInViewHolder.setTitleText(R.string.check_in);
        checkInViewHolder.setContentTextColor(R.color.auth_text_2);
        checkInViewHolder.setTitleTextColor(R.color.auth_text_2);
        checkOutViewHolder.setTitleText(R.string.check_out);
        checkOutViewHolder.setContentTextColor(R.color.auth_text_2);
        checkOutViewHolder.setTitleTextColor(R.color.auth_text_2);
        nightsViewHolder.setTitleText(R.string.nights);
        guestsViewHolder.setTitleText(R.string.number_of_guests);
        nightsTotalViewHolder.setTitleText(R.string.room_fee);
        extraGuestsFeeViewHolder.setTitleText(R.string.extra_guests_fee);
        cleaningFeeViewHolder.setTitleText(R.string.cleaning_fees);
        serviceFeeViewHolder.setTitleText(R.string.service_fee);
        depositFeeViewHolder.setTitleText(R.string.deposit_fee);
        voucherViewHolder.setTitleText(R.string.voucher);
        taxFeeViewHolder.setTitleText(R.string.tax_rate);
        totalViewHolder.setTitleText(R.string.total);
        // The bold title and content set the total apart from the fee rows above it.
        totalViewHolder.setTitleTextStyle(Typeface.DEFAULT_BOLD);
        totalViewHolder.setContentTextStyle(Typeface.DEFAULT_BOLD);
        totalViewHolder.setContentTextColor(R.color.auth_text_2);
        totalViewHolder.setTitleTextColor(R.color.auth_text_2);
    }

    @Override public void onBind(int section, Object item) {
        // These rows are always shown and take the binder's strings as they are.
        orderIdViewHolder.setContentText(binder.getOrderNumber());
        checkOutViewHolder.setContentText(binder.getCheckOutDate());
        checkInViewHolder.setContentText(binder.getCheckInDate());
        nightsViewHolder.setContentText(binder.getNights());
        guestsViewHolder.setContentText(binder.getGuests());
        nightsTotalViewHolder.setContentText(binder.getRoomFeeTotal());
        // TextUtils.isEmpty treats null and "" the same, so a fee missing in either form hides its
        // whole row. The row is set back to VISIBLE when a value exists, so a holder reused from
        // an earlier bind does not keep a row hidden.
        if (TextUtils.isEmpty(binder.getExtraGuestsFeeTotal())) {
            extraGuestsFeeView.setVisibility(View.GONE);
        } else {
            extraGuestsFeeView.setVisibility(View.VISIBLE);
            extraGuestsFeeViewHolder.setContentText(binder.getExtraGuestsFeeTotal());
        }

        if (TextUtils.isEmpty(binder.getCleaningFee())) {
            cleaningFeeView.setVisibility(View.GONE);
        } else {
            cleaningFeeView.setVisibility(View.VISIBLE);
            cleaningFeeViewHolder.setContentText(binder.getCleaningFee());
        }

        if (TextUtils.isEmpty(binder.getServiceFee())) {
            serviceFeeView.setVisibility(View.GONE);
        } else {
            serviceFeeView.setVisibility(View.VISIBLE);
            serviceFeeViewHolder.setContentText(binder.getServiceFee());
        }

        if(TextUtils.isEmpty(binder.getVoucher())){
            voucherView.setVisibility(View.GONE);
        }else{
            voucherView.setVisibility(View.VISIBLE);
            voucherViewHolder.setContentText(binder.getVoucher());
        }

        if(TextUtils.isEmpty(binder.getDepositFee())){
            depositFeeView.setVisibility(View.GONE);
        }else{
            depositFeeView.setVisibility(View.VISIBLE);
            depositFeeViewHolder.setContentText(binder.getDepositFee());
        }

        if (TextUtils.isEmpty(binder.getTaxFee())) {
            taxFeeView.setVisibility(View.GONE);
        } else {
            taxFeeView.setVisibility(View.VISIBLE);
            taxFeeViewHolder.setContentText(binder.getTaxFee());
        }

        // A null list hides the container; an empty but non-null list leaves it visible with no
        // rows in it.
        if (binder.getExtraCostList() != null) {
            extraCostContainer.setVisibility(View.VISIBLE);
            // Rows from the previous bind are removed first; without this, each rebind would add
            // another copy of every row.
            extraCostContainer.removeAllViews();

            for (OrderItemBean extraItem:binder.getExtraCostList()) {
                // Inflated with the container as parent only for layout params and not attached
                // (false), so the addView below attaches each row exactly once.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.view_align_left_ratio_titled_text,extraCostContainer,false);
                RatioTitledTextViewHolder titledTextViewHolder = new RatioTitledTextViewHolder(linearLayout);
                // The item's code is used as the row title.
                titledTextViewHolder.setTitleText(extraItem.getCode());
                // The amount is unit price times count, computed in decimal. For example,
                // "12.5" × 3 gives "$37.5", and "10" × 2 gives "$20". A missing or invalid price shows no amount.
                titledTextViewHolder.setContentText(formatExtraAmount(extraItem.getPaymentPrice(), extraItem.getCount()));
                extraCostContainer.addView(linearLayout);
            }
        } else {
            extraCostContainer.setVisibility(View.GONE);
        }

        // The total row is filled last and unconditionally, even when its value is empty.
        totalViewHolder.setContentText(binder.getTotal());
    }

    /**
     * Returns "$" followed by price times count as a plain decimal, or "" when the price is null,
     * empty or not a number. The price's scale is kept: "2.50" times 2 gives "$5.00", and "10"
     * times 0 gives "$0". Surrounding spaces are trimmed before parsing.
     */
    private static String formatExtraAmount(String price, int count) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return "$" + new BigDecimal(price.trim()).multiply(BigDecimal.valueOf(count)).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
