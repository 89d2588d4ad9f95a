/*
 * Four strings with Lombok accessors; the only constructor takes email, password, code and
 * nickName, in that order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AuthRegisterInEmailBody {
    String email;
    String password;
    String code;
    String nickName;
}
