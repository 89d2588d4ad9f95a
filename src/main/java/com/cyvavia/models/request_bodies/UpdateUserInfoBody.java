/*
 * Holds editable user profile fields, all strings including birthday and gender, as
 * package-private fields reached through Lombok accessors.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class UpdateUserInfoBody {
    String nickName;
    String description;
    String firstName;
    String lastName;
    String avatar;
    String birthday;
    String gender;
    String contactPhoneNumber;
    String contactPhoneCountryCode;
    String address;
    String country;
    String state;
    String city;
    String postalCode;
    String contactEmail;

}
