/*
 * Fills one property card in a list shown over a map. onBind casts the item to a property bean and
 * copies its photo, title, rounded rating, review count, instant-booking flag, formatted price and
 * wishlist state onto the views of R.layout.view_room_card_on_map. Click handling comes from the
 * IRoomCardBinder passed to the constructor, which returns position-specific listeners for the
 * whole card and for the like icon. The three lifecycle overrides only forward to
 * RecyclerBaseHolder.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.binders.IRoomCardBinder;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class RoomCardOnMapHolder extends RecyclerBaseHolder<IRoomCardBinder>
{
    @BindView(R.id.iv_house)
    ImageViewDraweeView ivHouse;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rating_bar_number)
    TextView tvRatingBarNumber;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.instantIcon)
    ImageView instantIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    public RoomCardOnMapHolder(IRoomCardBinder binder, ViewGroup parent)
    {
        super(binder, parent, R.layout.view_room_card_on_map);
    }

    @Override
    public void onBind(final int position, Object info)
    {
        // Every item given to this holder must be a BasePropertyBean; any other type throws
        // ClassCastException here.
        BasePropertyBean propertyInfo = (BasePropertyBean) info;
        ivHouse.setImageURI(propertyInfo.getDefaultPhotoUrl());
        tvRoomTitle.setText(propertyInfo.getTitle());
        // Math.round turns the rating into a whole star count, so 4.5 shows 5 stars and 4.4 shows
        // 4.
        ratingBar.setStar(Math.round(propertyInfo.getRating()));
        // The review count is wrapped in brackets, so 12 reviews shows as "(12)".
        tvRatingBarNumber.setText("(" + propertyInfo.getTotalReviews() + ")");
        // Both branches set visibility because holders are reused, and a card would otherwise keep
        // the icon state of the property it showed before.
        if (propertyInfo.isInstantBooking())
        {
            instantIcon.setVisibility(View.VISIBLE);
        } else
        {
            instantIcon.setVisibility(View.GONE);
        }
        // ctx is inherited from the base holder.
        tvPrice.setText(CurrencyFormatUtil.formatWithSign(ctx, propertyInfo.getPrice(), propertyInfo.getCurrency()));
        // Both branches set the heart image so a reused card never keeps the wishlist state of an
        // earlier item.
        if (propertyInfo.isInWishList())
        {
            ivLike.setImageResource(R.mipmap.favorite_active);
        } else
        {
            ivLike.setImageResource(R.mipmap.favorite);
        }
        // Listeners are set again on every bind so they carry the current position and not the
        // position of an item this holder showed earlier.
        itemView.setOnClickListener(binder.getRoomOnClickListener(position));
        ivLike.setOnClickListener(binder.getFavoriteOnClickListener(position));
    }

    /**
     * This override and the two after it add nothing to the superclass behaviour.
     */
    @Override
    public void onViewAttachedToWindow()
    {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow()
    {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled()
    {
        super.onViewRecycled();
    }
}
