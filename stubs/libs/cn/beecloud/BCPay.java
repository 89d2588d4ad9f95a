// Stand-in for the BeeCloud payment SDK (no registry serves it; the billing service cannot be had here).
package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

/**
 * Payments through Alipay, WeChat Pay and UnionPay. No payment service can be reached here, so
 * every payment answers unpaid ("FAIL"), unless a test has set {@link #paidInTests}.
 */
public class BCPay {

    /** Set by tests only: payments then answer "SUCCESS". */
    public static boolean paidInTests = false;

    private static BCPay instance;

    /**
     * One parameter set of a payment.
     */
    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        /** In fen. */
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
        public String notifyUrl;
    }

    public static BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public static void initWechatPay(Context context, String wechatAppId) {
    }

    public static void clear() {
        instance = null;
    }

    /**
     * Answers at once, on the calling thread.
     */
    public void reqPaymentAsync(PayParams params, BCCallback callback) {
        callback.done(answer());
    }

    public void reqUnionPaymentAsync(String billTitle, int billTotalFee, String billNum, Map<String, String> optional, BCCallback callback) {
        callback.done(answer());
    }

    private static BCPayResult answer() {
        if (paidInTests) {
            return new BCPayResult("SUCCESS", "", "");
        }
        return new BCPayResult("FAIL", "PAYMENT_SERVICE_NOT_AVAILABLE",
                "The payment service is not available here.");
    }
}
