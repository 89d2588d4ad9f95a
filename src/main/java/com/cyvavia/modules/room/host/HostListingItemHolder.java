/*
 * One row of a host's listings: inflates view_host_listing_item and fills it with a room's photo,
 * title, bedroom count and guest capacity. It also sets the row's click to a listener taken from
 * the binder.
 */
package com.cyvavia.modules.room.host;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class HostListingItemHolder extends RecyclerBaseHolder<IHostListingInterface> {


    @BindView(R.id.iv_house)
    ImageViewDraweeView ivHouse;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.tv_bedroom_count)
    TextView tvBedroomCount;
    @BindView(R.id.tv_accommodation_capacity)
    TextView tvAccommodationCapacity;

    public HostListingItemHolder(IHostListingInterface binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_host_listing_item);
    }

    @Override
    public void onBind(int position, Object data) {
       // The adapter passes entries of the binder's room list, which must be BasePropertyBean
       // instances or this cast throws.
       BasePropertyBean room = (BasePropertyBean) data;
       ivHouse.setImageURI(room.getDefaultPhotoUrl());
       tvRoomTitle.setText(room.getTitle());
       // The counts are turned into strings first, because setText with an int is taken as a
       // string resource id.
       tvBedroomCount.setText(String.valueOf(room.getBedroomCount()));
       tvAccommodationCapacity.setText(String.valueOf(room.getAccommodationCapacity()));

       // The listener is set again on every bind, so a recycled row uses the listener for its
       // current position.
       itemView.setOnClickListener(binder.getRoomOnClickListener(position));
    }

}
