/*
 * Serializable review that refers to an order, listing, reviewer and reviewee by id, and carries a
 * rating, text, creation time and a reviewer profile.
 */
package com.cyvavia.models.beans.web.property;

import com.cyvavia.models.beans.web.common.TimeBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReviewBean implements Serializable {
    private String id;
    private String orderId;
    private String listingId;
    private double rating;
    private String content;
    private String reviewerId;
    private String revieweeId;
    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    private Object reviewReply;
    private TimeBean createdAt;
    private UserInfoBean reviewer;
}
