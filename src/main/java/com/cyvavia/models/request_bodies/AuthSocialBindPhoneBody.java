/*
 * Carries a phone number, country code, code and social identity fields, plus optional avatar and
 * nickName. Lombok supplies accessors, equality, toString and a seven-argument constructor in
 * field order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthSocialBindPhoneBody {
    private String phoneNumber;
    private String countryCode;
    private String code;
    private String socialId;
    private String platform;
    private String avatar;
    private String nickName;

    /**
     * Leaves avatar and nickName null until their setters run.
     */
    public AuthSocialBindPhoneBody(String phoneNumber, String countryCode, String code, String socialId, String platform) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.code = code;
        this.socialId = socialId;
        this.platform = platform;
    }
}
