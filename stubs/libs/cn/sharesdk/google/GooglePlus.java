// Stand-in for ShareSDK's Google platform (no registry serves it; the sign-in service cannot be had here).
package cn.sharesdk.google;

/**
 * The Google platform; ShareSDK.getPlatform(NAME) hands out its Platform.
 */
public final class GooglePlus {
    public static final String NAME = "GooglePlus";
}
