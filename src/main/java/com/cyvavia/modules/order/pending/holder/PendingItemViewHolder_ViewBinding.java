/*
 * Connects the view fields of a PendingItemViewHolder to the views found in a given root, and
 * later clears them. The constructor fills every field. unbind nulls them all and can be called
 * only once per binding.
 */
package com.cyvavia.modules.order.pending.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class PendingItemViewHolder_ViewBinding implements Unbinder {
  private PendingItemViewHolder target;

  /**
   * Each lookup requires the view to exist under source with the expected type. The quoted field
   * name is used to describe a failed lookup.
   */
  public PendingItemViewHolder_ViewBinding(PendingItemViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageViewDraweeView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvGuests = Utils.findRequiredViewAsType(source, R.id.tv_guests, "field 'tvGuests'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNights = Utils.findRequiredViewAsType(source, R.id.tv_nights, "field 'tvNights'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingItemViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvRoomTitle = null;
    target.ivPic = null;
    target.tvGuestName = null;
    target.tvGuests = null;
    target.tvDate = null;
    target.tvNights = null;
  }
}
