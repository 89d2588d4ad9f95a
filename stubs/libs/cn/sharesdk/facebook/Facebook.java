// Stand-in for ShareSDK's Facebook platform (no registry serves it; the sign-in service cannot be had here).
package cn.sharesdk.facebook;

/**
 * The Facebook platform; ShareSDK.getPlatform(NAME) hands out its Platform.
 */
public final class Facebook {
    public static final String NAME = "Facebook";
}
