/*
 * Static helpers around ShareSDK for open-platform login: doAuthorize starts authorization on a
 * named platform and reports to the caller's listener, and a lookup turns ShareSDK platform names
 * into the server's api_source strings.
 */
package com.cyvavia.managers.oauth;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 纯静态工具类, 用于开放平台登录授权
 */
public class ShareSDKLoginDelegate {

    public static void init(Context context) {
        new ShareSDK();
    }

    public static void doAuthorize(String platformName, PlatformActionListener listener) {
        Platform sdkPlatform = ShareSDK.getPlatform(platformName);
        sdkPlatform.SSOSetting(false);
        // The listener is attached before showUser, so the authorization result and user info
        // request both report to it.
        sdkPlatform.setPlatformActionListener(listener);
        sdkPlatform.showUser(null);
    }

    /**
     * 将 ShareSDK platform name 转换成服务端使用的 api_source
     */
    public static String shareSdkApiSourceToPlatformName(String platformName) {
        String apiSource = null;
        // Names not listed, including ones that differ only in case, return null; a null name
        // throws NullPointerException from the string switch. Example: "SinaWeibo" gives "weibo".
        switch (platformName) {
            case "Facebook":
                apiSource = "facebook";
                break;
            case "SinaWeibo":
                apiSource = "weibo";
                break;
            case "Wechat":
                apiSource = "wechat";
                break;
            case "GooglePlus":
                apiSource = "google";
                break;
            default:
                break;
        }
        return apiSource;
    }
}
