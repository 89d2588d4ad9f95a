/*
 * Holds a host's paged reviews and average rating, with the review list nested one level down;
 * Lombok generates the accessors.
 */
package com.cyvavia.models.beans.web.host;

import com.cyvavia.models.beans.web.property.ReviewBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class HostAllReviewBean {

    private double averageRating;
    private int code;
    private int skip;
    private int limit;
    private int total;
    private ReviewListBean data;

    @Data
    public static class ReviewListBean {
        /**
         * Gson fills this list from the JSON key "reviews".
         */
        @SerializedName("reviews")
        private List<ReviewBean> reviewList;
    }
}
