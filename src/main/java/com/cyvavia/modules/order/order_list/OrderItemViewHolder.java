/*
 * Fills one order row: status label and colour, room photo and title, short check-in and check-out
 * dates, guest and night counts, and an optional pay-now button. Click handling comes from the
 * binder, so the holder only passes positions and never decides what a tap does.
 */
package com.cyvavia.modules.order.order_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

import java.util.Arrays;
import java.util.List;

public class OrderItemViewHolder extends RecyclerBaseHolder<IOrderListInterface> {


    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_pic)
    ImageViewDraweeView ivPic;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_guests)
    TextView tvGuests;
    @BindView(R.id.tv_nights)
    TextView tvNights;
    @BindView(R.id.pay_now_layout)
    RelativeLayout payNowLayout;
    /**
     * Action name that must appear in the order's guest allowed actions for the pay-now button to
     * show.
     */
    final String PAY_NOW = "start_payment";


    public OrderItemViewHolder(IOrderListInterface binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_order_list_item);
    }

    @Override
    public void onBind(int position, Object item) {
        OrderBean bean = (OrderBean) item;

        this.tvStatus.setText(bean.getDisplayStatusLocalized());
        this.ivPic.setImageURI(bean.getPayload().getDefaultPhotoUrl());
        this.tvRoomTitle.setText(bean.getPayload().getTitle());

        // Takes characters 5-6 and 8-9 of the date string, which turns a YYYY-MM-DD value into
        // MM/DD. A string shorter than 10 characters throws.
        String start = bean.getStartDate().substring(5, 7) + "/" + bean.getStartDate().substring(8, 10);
        String end = bean.getEndDate().substring(5, 7) + "/" + bean.getEndDate().substring(8, 10);


        this.tvDate.setText(String.format(ctx.getString(R.string.format_check_in_out_short), start, end));
        this.tvGuests.setText(String.format(ctx.getString(R.string.format_guests), (Integer) bean.getGuests()));
        this.tvNights.setText(String.format(ctx.getString(R.string.format_nights), (Integer) bean.getDays()));

        // The listener is rebuilt on every bind, so a recycled view gets its new position.
        this.itemView.setOnClickListener(binder.getItemOnClickListener(position));

        // The pay-now listener is attached only when the button is shown; a hidden button keeps
        // any older listener but cannot be tapped.
        if (bean.getGuestAllowedActions().contains(PAY_NOW)) {
            payNowLayout.setVisibility(View.VISIBLE);
            payNowLayout.setOnClickListener(binder.getPayNowOnClickListener(position));
        } else {
            payNowLayout.setVisibility(View.GONE);
        }

        // Colours come from three string arrays matched against the raw display status, not the
        // localized text shown. Orange is tested first, so a status listed in several arrays turns
        // orange, and one listed in none keeps whatever background the view already had.
        List<String> green = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_green));
        List<String> orange = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_orange));
        List<String> gray = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_gray));

        if (orange.contains(bean.getDisplayStatus())) {
            this.tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FFEEAE18));
        } else if (green.contains(bean.getDisplayStatus())) {
            this.tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FF00B869));

        } else if (gray.contains(bean.getDisplayStatus())) {
            this.tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FFAFAFAF));
        }
    }
}
