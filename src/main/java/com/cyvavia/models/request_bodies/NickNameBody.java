/*
 * Wraps one nickname string, which the only constructor sets.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class NickNameBody {
    private String nickName;

    public NickNameBody(String nickName) {
        this.nickName = nickName;
    }
}
