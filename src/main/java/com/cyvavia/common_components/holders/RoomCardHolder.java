/*
 * Fills a room listing card from view_room_card using a BasePropertyBean: photo, title, location
 * line, bedroom and guest counts, star rating with review count, instant-booking icon, formatted
 * price and wishlist heart. The binder supplies the position that shows the section title and the
 * click listeners for the card and the heart. Each view is set to a value or cleared on every
 * bind, because recycled holders keep the previous item's state.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.binders.IRoomCardBinder;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class RoomCardHolder extends RecyclerBaseHolder<IRoomCardBinder> {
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
    @BindView(R.id.tv_bedroom_count)
    TextView tvBedroomCount;
    @BindView(R.id.tv_accommodation_capacity)
    TextView tvAccommodationCapacity;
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
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    public RoomCardHolder(IRoomCardBinder binder, ViewGroup group) {
        super(binder, group, R.layout.view_room_card);

    }

    @Override
    public void onBind(int position, Object obj) {

        // Throws ClassCastException if the item at this position is not a BasePropertyBean.
        BasePropertyBean bean = (BasePropertyBean) obj;
        // -1 means no card shows the title. Otherwise only the matching position shows it. For
        // example, a title position of 2 shows the title on position 2 and hides it everywhere
        // else.
        if (-1 != binder.getTitleSubPosition() && position == binder.getTitleSubPosition()) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // ctx comes from the base holder.
        ivHouse.loadImageURI(bean.getDefaultPhotoUrl(), ctx);
        tvRoomTitle.setText(bean.getTitle());
        // Cleared when absent because holders are recycled. The trailing slash separates each value from the next label.
        if (bean.getLocation() != null)
            tvLocation.setText(bean.getLocation().getCity() + "/");
        else
            tvLocation.setText("");
        if (bean.getPropertyType() != null)
            tvPropertyType.setText(bean.getPropertyType().getName() + "/");
        else
            tvPropertyType.setText("");
        if (bean.getRoomType() != null)
            tvRoomType.setText(Utils.getRoomType(bean.getRoomType(), ctx));
        else
            tvRoomType.setText("");
        // Counts are shown as bare numbers. The layout is left to supply any labels.
        tvBedroomCount.setText(String.valueOf(bean.getBedroomCount()));
        tvAccommodationCapacity.setText(String.valueOf(bean.getAccommodationCapacity()));
        // Rounds to whole stars, so 4.5 shows 5 stars and 4.49 shows 4.
        ratingBar.setStar(Math.round(bean.getRating()));
        // The review count is shown in parentheses, so 12 reviews shows as "(12)".
        tvRatingBarNumber.setText("(" + bean.getTotalReviews() + ")");
        if (bean.isInstantBooking()) {
            instantIcon.setVisibility(View.VISIBLE);
        } else {
            instantIcon.setVisibility(View.GONE);
        }

        // Formatting with the currency symbol is left to CurrencyFormatUtil, using the bean's own
        // currency.
        tvPrice.setText(CurrencyFormatUtil.formatWithSign(ctx, bean.getPrice(), bean.getCurrency()));

        // The heart is set in both cases, so a recycled card never keeps another room's wishlist
        // state.
        if (bean.isInWishList()) {
            ivLike.setImageResource(R.mipmap.favorite_active);
        } else {
            ivLike.setImageResource(R.mipmap.favorite);
        }

        // Listeners are fetched on every bind so they act on the current position, not the one the
        // holder first showed.
        itemView.setOnClickListener(binder.getRoomOnClickListener(position));
        ivLike.setOnClickListener(binder.getFavoriteOnClickListener(position));
    }

    /**
     * This and the next two overrides only call super.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }
}
