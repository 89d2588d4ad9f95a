/*
 * Holds a user's profile, locale, address and contact details, plus creation and update times, as
 * a mutable bean whose accessors, equality and toString are generated by Lombok.
 */
package com.cyvavia.models.beans.web.user;

import com.cyvavia.models.beans.web.common.TimeBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfoBean implements Serializable {

    private String nickName;
    private String displayName;
    private String userId;
    private String description;
    private String firstName;
    private String lastName;
    private String birthday;
    private String gender;
    private String avatar;
    private String preferredLocale;
    private String preferredCurrency;
    private String country;
    private String state;
    private String city;
    private String address;
    private String postalCode;

    private String contactEmail;
    private String contactPhoneNumber;
    private String contactPhoneCountryCode;
    /**
     * Because this boolean's name starts with "is", Lombok names its accessors
     * isContactPhoneVerified() and setContactPhoneVerified() rather than
     * isIsContactPhoneVerified().
     */
    private boolean isContactPhoneVerified;

    private TimeBean createdAt;
    private TimeBean updatedAt;
}
