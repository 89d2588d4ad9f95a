/*
 * Holds a code, an email and a new password; the Lombok all-arguments constructor takes them in
 * that declared order.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@EqualsAndHashCode
public class ForgetPasswordVerifyBody {
    String code;
    String email;
    String newPassword;
}
