/*
 * Holds email, platform and social id; Lombok's constructor takes them in that order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthSocialLoginBody {
    private String email;
    private String platform;
    private String socialId;
}
