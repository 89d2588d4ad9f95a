/*
 * Entry point for payments: it configures BeeCloud and WeChat pay, gets Stripe card tokens, starts
 * PayPal payments through PayPalDelegateActivity, and sends Alipay, WeChat and UnionPay requests
 * through BeeCloud. Each environment choice switches on the literal "ProdRelease", so the
 * production branch is taken. PayPal outcomes reach the caller through the static payPalCallback,
 * which callPayPalPayment sets and the activity reads, so only one PayPal payment is tracked at a
 * time. BeeCloud results are reposted to the main thread before the caller's callback runs.
 */
package com.cyvavia.managers.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCReqParams;

import com.cyvavia.network_endpoints.Api;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;

import java.util.HashMap;

/**
 * 支付接口
 */
public class PaymentDelegate {

    /**
     * Channel names used by channelToString and stringToChannel; PAYPAL and STRIPE are not used by
     * either conversion.
     */
    public static final String ALIPAY = "alipay";
    public static final String WECHAT = "wechat";
    public static final String UNION_PAY = "union_pay";
    public static final String PAYPAL_SANDBOX = "paypal_sandbox";
    public static final String PAYPAL_LIVE = "paypal_live";
    public static final String PAYPAL = "paypal";
    public static final String STRIPE = "stripe";

    private static final String TAG = PaymentDelegate.class.getSimpleName();
    private static final int PAYPAL_MAX_SYNC_TIMES = 3;



    /**
     * callPayPalPayment starts PayPalDelegateActivity with this request code; it differs from the
     * activity's own REQUEST_CODE of 1.
     */
    public static final int REQUEST_CODE = 5;

    /**
     * Intent names sent to the server in PayPalConfirmBody.
     */
    public static final String SALE = "SALE";
    public static final String PRE_AUTH = "PRE_AUTH";

    /**
     * Set by callPayPalPayment and read by PayPalDelegateActivity; a later call replaces the
     * earlier callback.
     */
    public static IPayPalCallback payPalCallback;



    /**
     * Private, since every member is static.
     */
    private PaymentDelegate() {

    }

    /**
     * Sets the BeeCloud app id and secret that BCPay requests use; only the test branch also turns
     * sandbox mode on.
     */
    public static void init(Context context) {
        final String appId;
        final String appSecret;

        // 按构建渠道选择 BeeCloud 环境
        switch ("ProdRelease") {
            case "ProdRelease":
                appId = "YOUR_BEECLOUD_APP_ID";
                appSecret = "YOUR_BEECLOUD_LIVE_SECRET";
                break;

            default:
                appId = "YOUR_BEECLOUD_APP_ID";
                appSecret = "YOUR_BEECLOUD_TEST_SECRET";
                BeeCloud.setSandbox(true);
                break;
        }
        BeeCloud.setAppIdAndSecret(appId, appSecret);
    }

    public static void initWeChatPayment(Context context) {
        BCPay.initWechatPay(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Production gives PAYPAL_LIVE and anything else PAYPAL_SANDBOX, both strings that
     * stringToChannel accepts.
     */
    public static String getCurrentPayPalChannel() {
        switch ("ProdRelease") {
            case "ProdRelease":
                return PaymentDelegate.PAYPAL_LIVE;
            default:
                return PaymentDelegate.PAYPAL_SANDBOX;
        }
    }

    /**
     * Builds a Stripe client with the build's publishable key and asks it to tokenize the card;
     * the token or error arrives on callback.
     */
    public static void requestToGetCardToken(Context context, Card card, TokenCallback callback) {
        Stripe stripe;
        switch ("ProdRelease") {
            case "ProdRelease":
                stripe = new Stripe(context, "YOUR_STRIPE_LIVE_PUBLISHABLE_KEY");
                break;
            default:
                stripe = new Stripe(context, "YOUR_STRIPE_TEST_PUBLISHABLE_KEY");
                break;

        }
        stripe.createToken(card, callback);
    }

    public static void callPayPalPayment(Context context, String orderId, String amount, String currency, String title, boolean isSale, IPayPalCallback callback){
        payPalCallback = callback;
        // context must be an Activity because the result returns through startActivityForResult;
        // any other Context throws ClassCastException here.
        final Activity activity = (Activity) context;
        // PayPalDelegateActivity maps these SDK intents back to SALE or PRE_AUTH for the server.
        final String payPalPaymentIntent = isSale ? PayPalPayment.PAYMENT_INTENT_SALE : PayPalPayment.PAYMENT_INTENT_AUTHORIZE;

        // amount travels as a string, such as "9.99", and the activity parses it into a
        // BigDecimal.
        final Intent intent = new Intent(context, PayPalDelegateActivity.class)
                .putExtra(PayPalDelegateActivity.INTENT_KEY_CURRENCY, currency)
                .putExtra(PayPalDelegateActivity.INTENT_KEY_ORDER_ID, orderId)
                .putExtra(PayPalDelegateActivity.INTENT_KEY_PRICE, amount)
                .putExtra(PayPalDelegateActivity.INTENT_KEY_TITLE, title)
                .putExtra(PayPalDelegateActivity.INTENT_KEY_PAYMENT_INTENT, payPalPaymentIntent);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void callPayment(Context context, String orderId, String billTitle, String currency, int fee, String orderNumber, final BCReqParams.BCChannelTypes channel, final IPaymentCallback callback) {
        BCPay.PayParams payParams = new BCPay.PayParams();
        payParams.billTitle = billTitle;
        payParams.billNum = orderNumber;
        payParams.billTotalFee = fee;
        // The notify URL is Api.URL_VERSION_P2 followed by payment/bee_cloud/notify.
        payParams.notifyUrl = new StringBuffer().append(Api.URL_VERSION_P2).append("payment/bee_cloud/notify").toString();
        // Extra fields sent with the bill; the price is the integer fee as text, so fee 1000 gives
        // "1000".
        payParams.optional = new HashMap<>();
        payParams.optional.put("coz_order_id", orderId);
        payParams.optional.put("coz_currency", currency);
        payParams.optional.put("coz_order_number", orderNumber);
        payParams.optional.put("coz_price", String.valueOf(fee));

        // Only WX_APP, ALI_APP and UN_APP start a request; any other channel, such as the PayPal
        // ones, returns without calling callback.
        switch (channel) {
            case WX_APP:
            case ALI_APP:
                payParams.channelType = channel;
                BCPay.getInstance(context).reqPaymentAsync(payParams, new IPaymentCallback(){
                    @Override
                    public void done(BCResult bcResult) {
                        // Reposting to the main looper makes callback.done run on the main thread,
                        // whatever thread BeeCloud answered on.
                        new Handler(Looper.getMainLooper()).post(new Runnable(){
                            @Override
                            public void run() {
                                callback.done(bcResult);
                            }
                        });
                    }
                });
                break;
            case UN_APP:
                // UnionPay has its own BeeCloud call that takes title, fee, bill number and the
                // same optional map; channelType is not set on this path.
                BCPay.getInstance(context).reqUnionPaymentAsync(billTitle, fee, orderNumber, payParams.optional, new IPaymentCallback(){
                    @Override
                    public void done(BCResult bcResult) {
                        new Handler(Looper.getMainLooper()).post(new Runnable(){
                            @Override
                            public void run() {
                                callback.done(bcResult);
                            }
                        });
                    }
                });
                break;
        }

    }

    /**
     * Offers to install the bundled UnionPay plugin. The 确定 label is on the negative button, which
     * runs the install; the 取消 label only closes the dialog.
     */
    private static void unionPayCallInstallPlugin(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("提示");
        builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PaymentUtils.installUnionPayPlugin(ctx);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Channels not listed map to an empty string.
     */
    public static String channelToString(BCReqParams.BCChannelTypes channel) {
        switch (channel) {
            case WX_APP:
                return WECHAT;
            case UN_APP:
                return UNION_PAY;
            case ALI_APP:
                return ALIPAY;
            case PAYPAL_LIVE:
                return PAYPAL_LIVE;
            case PAYPAL_SANDBOX:
                return PAYPAL_SANDBOX;
            default:
                return "";
        }
    }

    /**
     * Reverses channelToString, but any string not listed falls back to ALI_APP, and a null string
     * throws NullPointerException.
     */
    public static BCReqParams.BCChannelTypes stringToChannel(String string) {
        switch (string) {
            case WECHAT:
                return BCReqParams.BCChannelTypes.WX_APP;
            case UNION_PAY:
                return BCReqParams.BCChannelTypes.UN_APP;
            case ALIPAY:
                return BCReqParams.BCChannelTypes.ALI_APP;
            case PAYPAL_LIVE:
                return BCReqParams.BCChannelTypes.PAYPAL_LIVE;
            case PAYPAL_SANDBOX:
                return BCReqParams.BCChannelTypes.PAYPAL_SANDBOX;
            default:
                return BCReqParams.BCChannelTypes.ALI_APP;
        }
    }

}
