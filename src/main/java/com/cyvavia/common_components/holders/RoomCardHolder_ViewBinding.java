/*
 * Links RoomCardHolder's thirteen view fields to views in the source layout by id. Each lookup
 * uses findRequiredViewAsType, which throws if the id is missing or the view is not the expected
 * class. A layout that drops or retypes one of these views therefore fails when this binding is
 * built, not later in onBind. unbind clears the target reference first and then nulls every field,
 * so calling it again throws IllegalStateException.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class RoomCardHolder_ViewBinding implements Unbinder {
  private RoomCardHolder target;

  public RoomCardHolder_ViewBinding(RoomCardHolder target, View source) {
    this.target = target;

    // ivHouse must be the drawee subclass, because onBind calls its loadImageURI.
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageViewDraweeView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvBedroomCount = Utils.findRequiredViewAsType(source, R.id.tv_bedroom_count, "field 'tvBedroomCount'", TextView.class);
    target.tvAccommodationCapacity = Utils.findRequiredViewAsType(source, R.id.tv_accommodation_capacity, "field 'tvAccommodationCapacity'", TextView.class);
    // The expected class is the library RatingBar from com.hedgehog.ratingbar, whose setStar
    // onBind calls. A platform RatingBar in the layout would fail this type check.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvRatingBarNumber = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar_number, "field 'tvRatingBarNumber'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.instantIcon = Utils.findRequiredViewAsType(source, R.id.instantIcon, "field 'instantIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // onBind shows or hides titleLayout per item, depending on the binder's title position.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the check above and throws.
    this.target = null;

    // Nulling the fields releases the views while the holder object itself may still be held.
    target.ivHouse = null;
    target.tvRoomTitle = null;
    target.tvLocation = null;
    target.tvPropertyType = null;
    target.tvRoomType = null;
    target.tvBedroomCount = null;
    target.tvAccommodationCapacity = null;
    target.ratingBar = null;
    target.tvRatingBarNumber = null;
    target.ivLike = null;
    target.instantIcon = null;
    target.tvPrice = null;
    target.titleLayout = null;
  }
}
