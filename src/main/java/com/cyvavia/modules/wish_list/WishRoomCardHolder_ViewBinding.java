/*
 * Sets the six view fields of a WishRoomCardHolder by id from the given root and clears them on
 * unbind. A missing id or a wrong view type makes a lookup fail with the quoted field name, so the
 * card layout must hold every id.
 */
package com.cyvavia.modules.wish_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class WishRoomCardHolder_ViewBinding implements Unbinder {
  private WishRoomCardHolder target;

  public WishRoomCardHolder_ViewBinding(WishRoomCardHolder target, View source) {
    this.target = target;

    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageViewDraweeView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
  }

  @Override
  public void unbind() {
    WishRoomCardHolder target = this.target;
    // target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this the holder no longer refers to any of its views.
    target.ivHouse = null;
    target.tvRoomTitle = null;
    target.tvLocation = null;
    target.tvPropertyType = null;
    target.tvRoomType = null;
    target.ivLike = null;
  }
}
