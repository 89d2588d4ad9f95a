/*
 * Holds one message of a conversation as a plain data bean; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.cyvavia.models.beans.web.message;

import com.cyvavia.models.beans.web.common.TimeBean;

import lombok.Data;

@Data
public class MessageBean {
    private String id;
    private String conversationId;
    /**
     * Deletion and read state are kept separately for user one and user two, as strings.
     */
    private String deletedByUserOne;
    private String deletedByUserTwo;
    private String readByUserOne;
    private String readByUserTwo;
    private String messageType;
    private String sentByUser;
    private String title;
    private String content;
    private TimeBean createdAt;
    private TimeBean updatedAt;
}
