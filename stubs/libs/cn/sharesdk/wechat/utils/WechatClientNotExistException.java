// Stand-in for ShareSDK's WechatClientNotExistException (no registry serves it; the sign-in service cannot be had here).
package cn.sharesdk.wechat.utils;

/**
 * What the WeChat platform reports when no WeChat client is installed; it has no message, so its
 * toString is its class name, which AuthHomeActivity compares against.
 */
public class WechatClientNotExistException extends Throwable {
    private static final long serialVersionUID = 1L;
}
