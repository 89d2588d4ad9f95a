/*
 * Holds three strings whose only constructor takes email, password and code, in that order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AddEmailBody {
    String email;
    String password;
    String code;
}
