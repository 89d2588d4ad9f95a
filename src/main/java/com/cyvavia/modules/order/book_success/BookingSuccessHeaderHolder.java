/*
 * Header row of the booking-success list. It inflates the header layout, and on every bind sets
 * the sub-description to one fixed string, ignoring the section and item.
 */
package com.cyvavia.modules.order.book_success;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class BookingSuccessHeaderHolder extends RecyclerBaseHolder<IBookingSuccessBinder> {
    private StepViewHolder stepViewHolder;

    @BindView(R.id.subDescription) TextView subDescriptionView;

    public BookingSuccessHeaderHolder(IBookingSuccessBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_booking_success_header);
    }

    @Override public void onBind(int section, Object item) {
        subDescriptionView.setText(R.string.payment_success_need_approve);
    }
}
