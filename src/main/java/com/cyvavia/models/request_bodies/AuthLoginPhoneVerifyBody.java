/*
 * Keeps phone number, country code and code as private strings; besides an empty constructor, one
 * takes all three in declared order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthLoginPhoneVerifyBody {
    private String phoneNumber;
    private String countryCode;
    private String code;
}
