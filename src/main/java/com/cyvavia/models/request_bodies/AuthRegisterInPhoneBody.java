/*
 * Four private strings; the only constructor takes phoneNumber, countryCode, code and nickName in
 * that order, so reordering the fields changes its signature.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthRegisterInPhoneBody {
    private String phoneNumber;
    private String countryCode;
    private String code;
    private String nickName;
}
