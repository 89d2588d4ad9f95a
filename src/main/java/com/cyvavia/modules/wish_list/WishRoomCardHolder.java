/*
 * Fills one wish-list room card from a BasePropertyBean: photo, title, location, property and room
 * types, and a heart icon for wish-list membership. Click listeners come from the binder for the
 * card's index, so taps are handled by the screen that owns the list.
 */
package com.cyvavia.modules.wish_list;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class WishRoomCardHolder extends RecyclerBaseHolder<IWishRoomCardBinder> {

  @BindView(R.id.iv_house)
  ImageViewDraweeView ivHouse;
  @BindView(R.id.tv_room_title)
  TextView tvRoomTitle;
  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.tv_property_type)
  TextView tvPropertyType;
  @BindView(R.id.tv_room_type)
  TextView tvRoomType;
  @BindView(R.id.iv_like)
  ImageView ivLike;

  public WishRoomCardHolder(IWishRoomCardBinder iBinder, ViewGroup viewGroup) {
    super(iBinder, viewGroup, R.layout.view_card_wish_room);
  }

  @Override
  public void onBind(int sectionIndex, Object item) {
    // The cast holds because WishRoomsAdapter gives the footer row its own holder type.
    BasePropertyBean bean = (BasePropertyBean) item;
    ivHouse.setImageURI(bean.getDefaultPhotoUrl());
    tvRoomTitle.setText(bean.getTitle());
    // When location, property type or room type is null, that view is cleared.
    if (bean.getLocation() != null) {
      tvLocation.setText(bean.getLocation().getCity() + "/");
    } else {
      tvLocation.setText("");
    }
    if (bean.getPropertyType() != null) {
      tvPropertyType.setText(bean.getPropertyType().getName() + "/");
    } else {
      tvPropertyType.setText("");
    }
    if (bean.getRoomType() != null) {
      tvRoomType.setText(Utils.getRoomType(bean.getRoomType(), ctx));
    } else {
      tvRoomType.setText("");
    }
    // The heart reflects isInWishList, which the activity flips after a successful server call and
    // then rebinds this item.
    if (bean.isInWishList()) {
      ivLike.setImageResource(R.mipmap.favorite_active);
    } else {
      ivLike.setImageResource(R.mipmap.favorite);
    }
    // Listeners are set again on each bind so a recycled card reports its current index.
    itemView.setOnClickListener(binder.getOnRoomClickListener(sectionIndex));
    ivLike.setOnClickListener(binder.getFavoriteOnClickListener(sectionIndex));

  }


}
