/*
 * Carries email, platform, social id and password, with optional profile details. Lombok adds
 * accessors and a six-argument constructor in field order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthSocialRegisterEmailBody {

    private String email;
    private String platform;
    private String socialId;
    private String password;
    private String avatar;
    private String nickName;

    /**
     * Omits avatar and nickName, which stay null until set.
     */
    public AuthSocialRegisterEmailBody(String email, String platform, String socialId, String password) {
        this.email = email;
        this.platform = platform;
        this.socialId = socialId;
        this.password = password;
    }
}
