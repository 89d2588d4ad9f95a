/*
 * Holds a contact phone number and country code; Lombok adds accessors, equality and toString.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ContactPhoneRequestCodeBody {

    private String contactPhoneNumber;
    private String contactPhoneCountryCode;

    /**
     * Sets both fields at once, while the no-argument constructor leaves them null until the
     * setters run.
     */
    public ContactPhoneRequestCodeBody(String contactPhoneNumber, String contactPhoneCountryCode) {
        this.contactPhoneNumber = contactPhoneNumber;
        this.contactPhoneCountryCode = contactPhoneCountryCode;
    }
}
