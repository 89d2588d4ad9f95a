// Stand-in for Mob's ShareSDK (no registry serves it; the sign-in services behind it cannot be had here).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the social platforms. No platform can sign a user in here: a platform reports the
 * account that {@link #setAccount} gave it, and an error when it has none.
 */
public class ShareSDK {

    /** Platform name to its account, as {userId, userName, userIcon, email}. */
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    /**
     * Gives a platform (e.g. "Wechat", "SinaWeibo", "Facebook", "GooglePlus") the account its
     * next showUser reports. A null userId takes the account away again.
     */
    public static void setAccount(String platformName, String userId, String userName, String userIcon, String email) {
        if (userId == null) {
            ACCOUNTS.remove(platformName);
        } else {
            ACCOUNTS.put(platformName, new String[]{userId, userName, userIcon, email});
        }
    }

    static String[] getAccount(String platformName) {
        return ACCOUNTS.get(platformName);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
