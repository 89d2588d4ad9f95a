/*
 * Holds phone number, country code and password as private strings, with Lombok accessors, an
 * empty constructor and one taking all three in that order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthLoginPhoneBody {
    private String phoneNumber;
    private String countryCode;
    private String password;
}
