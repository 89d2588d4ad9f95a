// Stand-in for the BeeCloud payment SDK's request parameters (no registry serves it).
package cn.beecloud.entity;

/**
 * Holds the payment channels.
 */
public class BCReqParams {

    public enum BCChannelTypes {
        WX_APP, ALI_APP, UN_APP, PAYPAL_LIVE, PAYPAL_SANDBOX
    }
}
