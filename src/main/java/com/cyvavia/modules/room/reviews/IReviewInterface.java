package com.cyvavia.modules.room.reviews;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.models.beans.web.property.ReviewBean;

import java.util.List;

/**
 * Supplies the review rows and the rating header. The adapter also calls isEndPage and onLoadMore
 * on this binder to drive its footer.
 */
public interface IReviewInterface extends ILoadMoreFooterBinder {
    List<ReviewBean> getData();

    ReviewTitle getTitleDate();

    /**
     * The header row: the star rating and the number of reviews.
     */
    class ReviewTitle {
        private int rating;
        private int reviewCount;

        public ReviewTitle(int rating, int reviewCount) {
            this.rating = rating;
            this.reviewCount = reviewCount;
        }

        public int getRating() {
            return rating;
        }

        public int getReviewCount() {
            return reviewCount;
        }
    }
}
