/*
 * Binds the review header row, showing the rating as stars and the review count in parentheses.
 */
package com.cyvavia.modules.room.reviews;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.hedgehog.ratingbar.RatingBar;

public class ReviewTitleHolder extends RecyclerBaseHolder<IReviewInterface> {
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_review_number)
    TextView tvReviewNumber;

    public ReviewTitleHolder(IReviewInterface binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_review_title);
    }

    @Override
    public void onBind(int subPosition, Object data) {
        // data is the ReviewTitle from the adapter's header case.
        IReviewInterface.ReviewTitle reviewTitle = (IReviewInterface.ReviewTitle) data;
        ratingBar.setStar(reviewTitle.getRating());
        // A count of 12 shows "(12)", and a missing count extra shows "(-1)".
        tvReviewNumber.setText("(" + reviewTitle.getReviewCount() + ")");
    }
}
