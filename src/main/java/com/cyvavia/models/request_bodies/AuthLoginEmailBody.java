/*
 * Keeps a private email and password with Lombok accessors, an empty constructor, and one that
 * takes email then password.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthLoginEmailBody {
    private String email;
    private String password;
}
