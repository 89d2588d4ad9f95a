/*
 * Describes a user account with contact details, confirmation flags, login count, TimeBean
 * timestamps and nested profile info; it is serializable, with accessors generated by Lombok.
 */
package com.cyvavia.models.beans.web.user;

import com.cyvavia.models.beans.web.common.TimeBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserBean implements Serializable{
    private String id;
    private String userName;
    private boolean banned;
    private String email;
    private String source;
    /**
     * Lombok keeps the is prefix on boolean fields like this one, so the getter is
     * isEmailConfirmed() and the setter is setEmailConfirmed().
     */
    private boolean isEmailConfirmed;
    private String phoneNumber;
    private String countryCode;
    private boolean isPhoneConfirmed;
    private boolean isContactPhoneVerified;
    private boolean isIdConfirmed;
    private int logInCount;
    private TimeBean loggedInAt;
    private UserInfoBean userInfo;
    private TimeBean createdAt;
    private TimeBean updatedAt;
}
