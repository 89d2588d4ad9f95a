/*
 * Connects the seven view fields of RoomCardOnMapHolder to the views under a given root view, and
 * later clears them. The constructor looks up each id in source and checks the widget class, so a
 * missing view or a wrong type fails during construction. unbind sets every field back to null and
 * may run only once; a second call throws IllegalStateException.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.hedgehog.ratingbar.RatingBar;

public class RoomCardOnMapHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it both to reach the holder and as the "still bound" flag.
     */
    private RoomCardOnMapHolder target;

    public RoomCardOnMapHolder_ViewBinding(RoomCardOnMapHolder target, View source) {
        this.target = target;

        // Each lookup names the field in its message so a failure points to the view that is
        // missing or has the wrong type.
        target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageViewDraweeView.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvRatingBarNumber = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar_number, "field 'tvRatingBarNumber'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.instantIcon = Utils.findRequiredViewAsType(source, R.id.instantIcon, "field 'instantIcon'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomCardOnMapHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail the null check above
        // instead of running twice.
        this.target = null;

        target.ivHouse = null;
        target.tvRoomTitle = null;
        target.ratingBar = null;
        target.tvRatingBarNumber = null;
        target.ivLike = null;
        target.instantIcon = null;
        target.tvPrice = null;
    }
}
