/*
 * Holds one conversation between two users, with its last message, unread count, full message
 * list, timestamps and last viewed listing; Lombok generates all accessors.
 */
package com.cyvavia.models.beans.web.message;

import com.cyvavia.models.beans.web.common.TimeBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;

import java.util.List;

import lombok.Data;

@Data
public class ConversationBean {

    private String id;
    /**
     * Kept as text, not a boolean.
     */
    private String hasBusiness;
    private UserInfoBean userOne;
    private UserInfoBean userTwo;
    private MessageBean lastMessage;
    private int unreadMessageCount;
    private List<MessageBean> messages;
    private LastViewedListingBean lastViewedListing;
    private TimeBean createdAt;
    private TimeBean updatedAt;
    private String toUser;
    private String fromUser;
    /**
     * For a boolean named isRead, Lombok generates isRead() and setRead(), not isIsRead().
     */
    private boolean isRead;

    @Data
    public static class LastViewedListingBean {

        private String id;
        private String title;
    }
}
