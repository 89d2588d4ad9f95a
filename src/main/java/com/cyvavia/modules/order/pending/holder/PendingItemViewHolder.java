/*
 * Fills one row of the order list from an OrderBean. It sets the status, room title, photo, guest
 * name, guest count, a short date range and the night count. The status background is then colored
 * by checking the display status against three string-array resources. The row's click handler
 * comes from the binder, so the hosting list decides what a click opens.
 */
package com.cyvavia.modules.order.pending.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.modules.order.pending.Interface.IPendingListInterface;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

import java.util.Arrays;
import java.util.List;

public class PendingItemViewHolder extends RecyclerBaseHolder<IPendingListInterface> {
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_room_title) TextView tvRoomTitle;
    @BindView(R.id.iv_pic) ImageViewDraweeView ivPic;
    @BindView(R.id.tv_guest_name) TextView tvGuestName;
    @BindView(R.id.tv_guests) TextView tvGuests;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_nights) TextView tvNights;

    /**
     * Inflates view_pending_list_item under root and keeps the binder for use in onBind.
     */
    public PendingItemViewHolder(IPendingListInterface binder, ViewGroup root) {
        super(binder, root, R.layout.view_pending_list_item);
    }

    @Override
    public void onBind(int position, Object data) {
        // The data object must be an OrderBean, or the cast throws ClassCastException.
        OrderBean orderBean = (OrderBean) data;
        tvStatus.setText(orderBean.getDisplayStatusLocalized());
        tvRoomTitle.setText(orderBean.getPayload().getTitle());
        ivPic.setImageURI(orderBean.getPayload().getDefaultPhotoUrl());
        tvGuestName.setText(orderBean.getPayer().getUserInfo().getDisplayName());
        tvGuests.setText(String.format(ctx.getString(R.string.format_guests), orderBean.getGuests()));
        // Only characters 5–6 and 8–9 of each date are kept, so the string must be at least 10
        // characters long. For a date shaped like yyyy-MM-dd this yields MM/dd.
        String start = String.format("%s/%s", orderBean.getStartDate().substring(5, 7), orderBean.getStartDate().substring(8, 10));
        String end = String.format("%s/%s", orderBean.getEndDate().substring(5, 7), orderBean.getEndDate().substring(8, 10));
        tvDate.setText(String.format("%s - %s", start, end));
        tvNights.setText(String.format(ctx.getString(R.string.format_nights), orderBean.getDays()));
        // A new listener is set on every bind, so a recycled row always opens the order at its
        // current position.
        itemView.setOnClickListener(binder.getItemOnClickListener(position));
        List<String> greenStatus = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_green));
        List<String> orangeStatus = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_orange));
        List<String> grayStatus = Arrays.asList(ctx.getResources().getStringArray(R.array.order_display_status_gray));
        // The arrays are checked in order orange, green, gray, so a status listed in more than one
        // gets the first match. A status in none of them has no background set here.
        if (orangeStatus.contains(orderBean.getDisplayStatus())) {
            tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FFEEAE18));
        } else if (greenStatus.contains(orderBean.getDisplayStatus())) {
            tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FF00B869));
        } else if (grayStatus.contains(orderBean.getDisplayStatus())) {
            tvStatus.setBackgroundColor(ctx.getResources().getColor(R.color.FFAFAFAF));
        }
    }
}
