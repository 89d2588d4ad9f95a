/*
 * Connects the listing row holder's image field and three text fields to the views with matching
 * ids inside the row, and releases them again. It has no superclass to bind or unbind.
 */
package com.cyvavia.modules.room.host;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class HostListingItemHolder_ViewBinding implements Unbinder {
  private HostListingItemHolder target;

  public HostListingItemHolder_ViewBinding(HostListingItemHolder target, View source) {
    this.target = target;

    // Each lookup throws straight away if the id is missing or the view type differs, and the
    // message names the field.
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageViewDraweeView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvBedroomCount = Utils.findRequiredViewAsType(source, R.id.tv_bedroom_count, "field 'tvBedroomCount'", TextView.class);
    target.tvAccommodationCapacity = Utils.findRequiredViewAsType(source, R.id.tv_accommodation_capacity, "field 'tvAccommodationCapacity'", TextView.class);
  }

  @Override
  public void unbind() {
    HostListingItemHolder target = this.target;
    // Calling unbind on a binding that is already cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ivHouse = null;
    target.tvRoomTitle = null;
    target.tvBedroomCount = null;
    target.tvAccommodationCapacity = null;
  }
}
