/*
 * Groups a host's profile: the user, a counted set of listings and a review summary, each nested
 * bean getting Lombok-generated accessors and equality.
 */
package com.cyvavia.models.beans.web.host;

import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.property.ReviewBean;
import com.cyvavia.models.beans.web.user.UserBean;

import java.util.List;

import lombok.Data;

@Data
public class HostInfoBean {

    private UserBean user;
    private ListingsBean listing;
    private ReviewSummaryBean review;

    @Data
    public static class ListingsBean {

        /**
         * Stored alongside data rather than computed from its size.
         */
        private int total;
        private List<BasePropertyBean> data;
    }

    @Data
    public static class ReviewSummaryBean {

        private ReviewBean mostRecentReview;
        private double averageRating;
        private int total;
    }
}
