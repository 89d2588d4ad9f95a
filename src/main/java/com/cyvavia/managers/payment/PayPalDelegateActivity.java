/*
 * Hosts one PayPal payment: it starts PayPalService with a configuration, launches the PayPal
 * SDK's PaymentActivity with the order passed in intent extras, and on its result confirms the
 * payment with the server before reporting to PaymentDelegate.payPalCallback. Before the server
 * call, the order id, payment id and intent are written to shared preferences along with an
 * is_need_request flag, which is cleared when the server accepts the confirmation or answers with
 * code 40001. The activity finishes after every result and stops the service when destroyed.
 */
package com.cyvavia.managers.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvavia.framework.base.BaseActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.request_bodies.PayPalConfirmBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.SPUtils;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import java.math.BigDecimal;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayPalDelegateActivity extends BaseActivity {

    /**
     * Request code for PaymentActivity; the shift by zero places leaves the value 1.
     */
    public static final int REQUEST_CODE = 0x1 << 0;

    /**
     * Extra keys read in onStart; PaymentDelegate.callPayPalPayment fills all five.
     */
    public static final String INTENT_KEY_CURRENCY = "currency";
    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_PRICE = "price";
    public static final String INTENT_KEY_ORDER_ID = "orderId";
    public static final String INTENT_KEY_PAYMENT_INTENT = "paymentIntent";


    private String currency;
    private String title;
    private String price;
    private String orderId;
    private String paymentIntent;


    /**
     * Built in onCreate and sent both to PayPalService and with the payment request.
     */
    PayPalConfiguration configuration;

    /**
     * onStart runs again whenever the activity comes back to the foreground, for example after
     * PaymentActivity closes; this flag stops a second payment from launching, while the extras
     * are still reread each time.
     */
    private boolean paymentLaunched;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = new PayPalConfiguration();
        // 按构建渠道选择 PayPal 环境
        switch ("ProdRelease") {
            case "ProdRelease":
                configuration
                        .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                        .acceptCreditCards(false)
                        .clientId("YOUR_PAYPAL_LIVE_CLIENT_ID");
                break;
            default:
                configuration
                        .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                        .acceptCreditCards(false)
                        .clientId("YOUR_PAYPAL_SANDBOX_CLIENT_ID");
                break;
        }

        // Started before any payment launches and stopped in onDestroy.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration);
        startService(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        currency = IntentUtils.optString(this, INTENT_KEY_CURRENCY, null);
        title = IntentUtils.optString(this, INTENT_KEY_TITLE, null);
        price = IntentUtils.optString(this, INTENT_KEY_PRICE, null);
        orderId = IntentUtils.optString(this, INTENT_KEY_ORDER_ID, null);
        paymentIntent = IntentUtils.optString(this, INTENT_KEY_PAYMENT_INTENT, null);

        if (paymentLaunched) {
            return;
        }
        paymentLaunched = true;

        // new BigDecimal needs a plain decimal string such as "12.50"; a missing price gives
        // NullPointerException and malformed text NumberFormatException. The order id becomes the
        // PayPal invoice number.
        PayPalPayment payPalPayment = new PayPalPayment(new BigDecimal(price), currency, title, paymentIntent);
        payPalPayment.invoiceNumber(orderId);

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no registered callback the outcome cannot be reported, so the activity just
        // finishes.
        if (PaymentDelegate.payPalCallback == null) {
            finish();
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            // Only a confirmation whose payment id exists and is longer than four characters goes
            // to the server; anything else is reported as an error.
            if (confirmation != null && confirmation.getProofOfPayment() != null && confirmation.getProofOfPayment().getPaymentId() != null && confirmation.getProofOfPayment().getPaymentId().length() > 4) {
                ProofOfPayment proofOfPayment = confirmation.getProofOfPayment();

                String intent;

                // The server gets SALE for PayPal's sale intent and PRE_AUTH for anything else,
                // which covers the authorize intent callPayPalPayment sends when isSale is false.
                if (PayPalPayment.PAYMENT_INTENT_SALE.equals(paymentIntent)) {
                    intent = PaymentDelegate.SALE;
                } else {
                    intent = PaymentDelegate.PRE_AUTH;
                }

                PayPalConfirmBody payPalConfirmBody = new PayPalConfirmBody(proofOfPayment.getPaymentId(), intent);
                // Written before the request, so the confirmation details persist even if no
                // answer arrives; is_need_request stays true until a success or a 40001 error.
                SPUtils.put(this, "is_need_request", true);
                SPUtils.put(this, "order_id", orderId);
                SPUtils.put(this, "payment_id", proofOfPayment.getPaymentId());
                SPUtils.put(this, "intent", intent);

                Observable<Result<CodeAndSuccessBean>> observable = NetworkManager.INSTANCE.createService(ICallService.class).paypalConfirm(orderId, payPalConfirmBody);
                // Results are delivered on the main thread, so the callbacks below run there.
                observable.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public boolean isError(Result<CodeAndSuccessBean> result) {
                        // Success needs HTTP 200 and a body code of 0; any other status or code
                        // goes to processError.
                        return !(result.response().code() == 200 && result.response().body().getCode() == 0);
                    }

                    @Override
                    public void processError(ErrorBean bean) {
                        // Only code 40001 clears the pending flag on failure; other errors leave
                        // it set.
                        if(bean.getCode() == 40001){
                            SPUtils.put(PayPalDelegateActivity.this, "is_need_request", false);
                        }
                        PaymentDelegate.payPalCallback.onError();
                    }

                    @Override
                    public void onResult(CodeAndSuccessBean result) {
                        SPUtils.put(PayPalDelegateActivity.this, "is_need_request", false);
                        PaymentDelegate.payPalCallback.onSuccess();
                    }
                });

                // RESULT_OK is set once the request is sent, before the server answers, and the
                // finish() below does not wait; the subscriber still reports later.
                setResult(RESULT_OK);
            } else {
                PaymentDelegate.payPalCallback.onError();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            PaymentDelegate.payPalCallback.onCancel();
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            PaymentDelegate.payPalCallback.onError();
        }
        // Reached on every path, including result codes not handled above, which finish without
        // any callback.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the startService call in onCreate.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }
}
