/*
 * Copies user data from server response beans into the locally stored UserInfoLocalBean through
 * UserInfoManager. The login and register path builds a new local bean from the account-level
 * UserBean together with its nested UserInfoBean. The update path loads the stored bean and
 * overwrites only profile fields, so the user ID, account email, account phone and account country
 * code stay as last saved.
 */
package com.cyvavia.support.utils;

import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;

public class UserInfoSaveUtils {

    public static void giveMeLoginAndRegisterBeanToSaveUserInfo(CommonDataBean<UserBean> userBean){
        // Nested data is dereferenced without checks, so the response must carry both data and
        // userInfo or a NullPointerException follows.
        UserBean userBeanData = userBean.getData();
        UserInfoBean userInfoBean = userBeanData.getUserInfo();
        // Arguments are positional and must follow the UserInfoLocalBean constructor order;
        // neighbouring values of the same type would still compile if swapped, yet land in the
        // wrong fields.
        UserInfoLocalBean userInfoLocalBean = new UserInfoLocalBean(
                userInfoBean.getUserId(),
                userBeanData.getEmail(),
                userBeanData.getPhoneNumber(),
                userBeanData.getCountryCode(),
                userInfoBean.getNickName(),
                userInfoBean.getDisplayName(),
                userInfoBean.getAvatar(),
                userInfoBean.getDescription(),
                userInfoBean.getFirstName(),
                userInfoBean.getLastName(),
                userInfoBean.getBirthday(),
                userInfoBean.getGender(),
                userInfoBean.getCountry(),
                userInfoBean.getState(),
                userInfoBean.getCity(),
                userInfoBean.getAddress(),
                userInfoBean.getPostalCode(),
                userInfoBean.getContactEmail(),
                userInfoBean.getContactPhoneNumber(),
                userInfoBean.getContactPhoneCountryCode(),
                userInfoBean.isContactPhoneVerified()
        );
        UserInfoManager.save(userInfoLocalBean);
    }

    public static void updateUserInfo(UserInfoBean userInfoBean){
        // The stored bean is used directly, so this must run after a login or register save has
        // put one in place.
        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();

        userInfoLocalBean.setNickName(userInfoBean.getNickName());
        userInfoLocalBean.setDisplayName(userInfoBean.getDisplayName());
        userInfoLocalBean.setAvatar(userInfoBean.getAvatar());
        userInfoLocalBean.setDescription(userInfoBean.getDescription());
        userInfoLocalBean.setFirstName(userInfoBean.getFirstName());
        userInfoLocalBean.setLastName(userInfoBean.getLastName());
        userInfoLocalBean.setBirthday(userInfoBean.getBirthday());
        userInfoLocalBean.setGender(userInfoBean.getGender());
        userInfoLocalBean.setCountry(userInfoBean.getCountry());
        userInfoLocalBean.setState(userInfoBean.getState());
        userInfoLocalBean.setCity(userInfoBean.getCity());
        userInfoLocalBean.setAddress(userInfoBean.getAddress());
        userInfoLocalBean.setPostalCode(userInfoBean.getPostalCode());
        userInfoLocalBean.setContactEmail(userInfoBean.getContactEmail());
        // Field names differ between the beans: the contact phone country code goes to
        // setContactCountryCode and isContactPhoneVerified goes to setPhoneConfirmed.
        userInfoLocalBean.setContactCountryCode(userInfoBean.getContactPhoneCountryCode());
        userInfoLocalBean.setContactPhoneNumber(userInfoBean.getContactPhoneNumber());
        userInfoLocalBean.setPhoneConfirmed(userInfoBean.isContactPhoneVerified());

        // The whole bean is written back, including the fields this method left untouched.
        UserInfoManager.save(userInfoLocalBean);
    }
}
