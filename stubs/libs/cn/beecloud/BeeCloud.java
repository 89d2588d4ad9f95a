// Stand-in for the BeeCloud payment SDK (no registry serves it; the billing service cannot be had here).
package cn.beecloud;

/**
 * The app's BeeCloud keys. Nothing is sent anywhere with them here.
 */
public class BeeCloud {

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }

    public static void setSandbox(boolean sandbox) {
    }
}
