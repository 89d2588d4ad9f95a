/*
 * Binds one review row: the reviewer's avatar and display name, the creation date and the review
 * text.
 */
package com.cyvavia.modules.room.reviews;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.ReviewBean;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ReviewItemHolder extends RecyclerBaseHolder<IReviewInterface> {
    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public ReviewItemHolder(IReviewInterface binder, ViewGroup parent) {
        // Passes the review row layout to the base holder along with the parent.
        super(binder, parent, R.layout.view_review_item);
    }

    @Override
    public void onBind(int subPosition, Object data) {
        // The data must be a ReviewBean, which the adapter supplies for item rows; anything else
        // fails the cast.
        ReviewBean bean = (ReviewBean) data;
        ivAvatar.setImageURI(bean.getReviewer().getAvatar());
        tvName.setText(bean.getReviewer().getDisplayName());
        // Formats the creation timestamp with the pattern yyyy-MM-dd, so only the day shows, not
        // the time of day.
        tvTime.setText(Utils.parseTimestampToFormatString(bean.getCreatedAt().getTimestamp(), "yyyy-MM-dd"));
        tvContent.setText(bean.getContent());

        // Force the name view to be measured again
        tvName.requestLayout();
    }
}
