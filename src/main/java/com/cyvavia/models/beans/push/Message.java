/*
 * Plain data holder for a push message; Lombok generates accessors, equals and hashCode.
 */
package com.cyvavia.models.beans.push;

import lombok.Data;

@Data
public class Message {

    private String conversationId;

    private String userId;

    private String userName;

    private String content;

    private String type;

}
