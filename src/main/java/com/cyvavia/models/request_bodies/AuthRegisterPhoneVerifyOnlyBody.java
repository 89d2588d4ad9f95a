/*
 * Holds a phone number, country code and code; the only constructor takes them in declared order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthRegisterPhoneVerifyOnlyBody {
    private String phoneNumber;
    private String countryCode;
    private String code;
}
