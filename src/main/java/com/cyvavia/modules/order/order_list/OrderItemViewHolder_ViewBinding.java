/*
 * Binds the seven views of an order row to the holder's fields by id, using type-checked required
 * lookups, and nulls them on unbind.
 */
package com.cyvavia.modules.order.order_list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class OrderItemViewHolder_ViewBinding implements Unbinder {
  private OrderItemViewHolder target;

  public OrderItemViewHolder_ViewBinding(OrderItemViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The photo is bound as the app's ImageViewDraweeView, so the layout must declare that class
    // or a subclass at iv_pic.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageViewDraweeView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGuests = Utils.findRequiredViewAsType(source, R.id.tv_guests, "field 'tvGuests'", TextView.class);
    target.tvNights = Utils.findRequiredViewAsType(source, R.id.tv_nights, "field 'tvNights'", TextView.class);
    target.payNowLayout = Utils.findRequiredViewAsType(source, R.id.pay_now_layout, "field 'payNowLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderItemViewHolder target = this.target;
    // Unbinding twice throws; target is copied to a local before the instance field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.ivPic = null;
    target.tvRoomTitle = null;
    target.tvDate = null;
    target.tvGuests = null;
    target.tvNights = null;
    target.payNowLayout = null;
  }
}
