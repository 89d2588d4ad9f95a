/*
 * Caches the one stored user record, kept under id 0, in a static field loaded lazily from the
 * database. get and isUserReady query only while the cache is null. save writes with
 * createOrUpdate and then re-reads the row into the cache, and delete removes the row and clears
 * the cache.
 */
package com.cyvavia.managers;

import android.text.TextUtils;

import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.UserInfoLocalBean;

public class UserInfoManager {
    private static final int PERSISTENT_ID = 0;
    private static UserInfoLocalBean userInfoLocalBean;

    public static UserInfoLocalBean get() {
        if (userInfoLocalBean == null) {
            try {
                // A missing row leaves the cache null, so the next call queries again.
                userInfoLocalBean = DbManager.INSTANCE.getDao(UserInfoLocalBean.class).queryForId(PERSISTENT_ID);
            } catch (Exception e) {
                e.printStackTrace();
                userInfoLocalBean = null;
            }
        }
        return userInfoLocalBean;
    }


    public static void save(UserInfoLocalBean user) {
        user.setItemID(PERSISTENT_ID);
        try {
            DbManager.INSTANCE.getDao(UserInfoLocalBean.class).createOrUpdate(user);
            // Re-reading after the write makes the cache reflect the stored row.
            userInfoLocalBean = DbManager.INSTANCE.getDao(UserInfoLocalBean.class).queryForId(PERSISTENT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isUserReady() {

        if (userInfoLocalBean == null) {
            try {
                userInfoLocalBean = DbManager.INSTANCE.getDao(UserInfoLocalBean.class).queryForId(PERSISTENT_ID);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        // The user counts as ready only when a row exists with a non-empty user id; a failed query
        // returns false without caching anything.
        return !(userInfoLocalBean == null || TextUtils.isEmpty(userInfoLocalBean.getUserID()));
    }

    public static void delete() {
        try {
            DbManager.INSTANCE.getDao(UserInfoLocalBean.class).deleteById(PERSISTENT_ID);
            userInfoLocalBean = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
