// Stand-in for ShareSDK's WeChat platform (no registry serves it; the sign-in service cannot be had here).
package cn.sharesdk.wechat.friends;

/**
 * The WeChat platform; ShareSDK.getPlatform(NAME) hands out its Platform.
 */
public final class Wechat {
    public static final String NAME = "Wechat";
}
