/*
 * Wraps one message text string in a request body object.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class MessageContentBody {
    String content;

    public MessageContentBody(String content){
        this.content=content;
    }
}
