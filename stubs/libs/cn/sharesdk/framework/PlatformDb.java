// Stand-in for Mob's ShareSDK PlatformDb (no registry serves it; the sign-in services behind it cannot be had here).
package cn.sharesdk.framework;

/**
 * The account a platform signed in with.
 */
public class PlatformDb {
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
