// Stand-in for ShareSDK's Sina Weibo platform (no registry serves it; the sign-in service cannot be had here).
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform; ShareSDK.getPlatform(NAME) hands out its Platform.
 */
public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
