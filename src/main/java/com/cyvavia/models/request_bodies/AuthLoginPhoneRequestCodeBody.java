/*
 * Pairs a phone number with its country code, with Lombok accessors, value equality, an empty
 * constructor and a two-argument one.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthLoginPhoneRequestCodeBody {
    private String phoneNumber;
    private String countryCode;
}
