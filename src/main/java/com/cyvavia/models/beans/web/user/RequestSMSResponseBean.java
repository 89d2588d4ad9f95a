/*
 * Reply to an SMS request, carrying only whether the user is registered.
 */
package com.cyvavia.models.beans.web.user;

import lombok.Data;

@Data
public class RequestSMSResponseBean {
    private boolean registered;
}
