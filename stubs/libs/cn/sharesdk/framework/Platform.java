// Stand-in for Mob's ShareSDK Platform (no registry serves it; the sign-in services behind it cannot be had here).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * One social platform. showUser answers at once on the calling thread: onComplete with the
 * account given to ShareSDK.setAccount, otherwise onError (for WeChat: its client is missing).
 */
public class Platform {

    /** The action code the listener is given for a user-info request. */
    private static final int ACTION_USER_INFO = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Single sign-on through the platform's own app; there is no such app here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String[] user = ShareSDK.getAccount(name);
        if (user == null) {
            // No WeChat client is installed here, and the real platform says so in this form.
            listener.onError(this, ACTION_USER_INFO, name.equals("Wechat")
                    ? new cn.sharesdk.wechat.utils.WechatClientNotExistException()
                    : new IllegalStateException("Sign-in with " + name + " is not available here"));
            return;
        }
        db.userId = user[0];
        db.userName = user[1];
        db.userIcon = user[2];
        HashMap<String, Object> info = new HashMap<>();
        if (user[3] != null) {
            info.put("email", user[3]);
        }
        listener.onComplete(this, ACTION_USER_INFO, info);
    }
}
