/*
 * Runs the code-entry step of phone signup, email signup and password reset, with the case chosen
 * by the "register_type" intent extra read in init. init shows the phone number or email address
 * and starts a resend countdown, and each resend click requests a new code by type and restarts
 * that countdown. Confirm sends the typed code to a verify endpoint. On success it opens
 * NickNameActivity for types 0 and 1, or CreatePasswordActivity for type 2, and passes along the
 * type, the contact and the code. The code view's listener enables and disables the confirm
 * button, and mSubscription holds the running countdown until onDestroy.
 */
package com.cyvavia.modules.auth.login_signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.common_components.views.VerifyCodeView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.RequestSMSResponseBean;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.AuthRegisterEmailVerifyOnlyBody;
import com.cyvavia.models.request_bodies.AuthRegisterPhoneVerifyOnlyBody;
import com.cyvavia.models.request_bodies.ForgetPasswordRequestCodeBody;
import com.cyvavia.models.request_bodies.RegisterInEmailRequestVerifyCodeBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.RxTimerUtils;
import com.cyvavia.support.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class VerifyCodeActivity extends TitledActivity {

    /**
     * Passed to the countdown both on open and on every resend, for all register types and not
     * only for phone.
     */
    private static final int SEND_SMS_INTERVAL = 60;

    @BindView(R.id.tv_phonenum_or_mail)
    TextView tvPhonenumOrMail;
    @BindView(R.id.verifycodeview)
    VerifyCodeView verifycodeview;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_resend)
    TextView tvResend;

    /**
     * Set by each startSmsSendTimer call so that onDestroy can stop the running countdown.
     */
    private Subscription mSubscription;
    /**
     * Stays -1 when the extra is absent, and then none of the switches matches: clicks only
     * restart the timer and confirm does nothing.
     */
    private int registerType;
    /**
     * Set only for type 0, and both phone calls send it without its first character, so "+44" goes
     * out as "44".
     */
    private String countryCode;
    /**
     * The address the code goes to and is verified against, and it is forwarded to the next
     * screen.
     */
    private String phoneOrMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        init();
    }

    // register type: 0 = phone, 1 = email, 2 = forgotten password
    private void init() {
        // Holds the launching Intent despite its name; every value is read from its extras.
        Intent bundle = getIntent();
        registerType = bundle.getIntExtra("register_type", -1);
        switch (registerType) {
            case 0:
                countryCode = bundle.getStringExtra("register_country");
                phoneOrMail = bundle.getStringExtra("register_phone_or_mail");
                // Shows the country code and number separated by a space, for example "+44
                // 7700900123".
                tvPhonenumOrMail.setText(countryCode + " " + phoneOrMail);
                break;
            case 1:
                phoneOrMail = bundle.getStringExtra("register_phone_or_mail");
                tvPhonenumOrMail.setText(phoneOrMail);
                break;
            case 2:
                phoneOrMail = bundle.getStringExtra("register_phone_or_mail");
                tvPhonenumOrMail.setText(phoneOrMail);
                break;
        }

        // Confirm is enabled and disabled only through this listener, which reacts to input in the
        // code view.
        verifycodeview.setInputCompleteListener(inputCompleteListener);
        // Starts the resend countdown on open, so the resend text stays disabled through the first
        // countdown.
        startSmsSendTimer(SEND_SMS_INTERVAL);
    }

    @OnClick(R.id.tv_resend)
    public void clickSend() {
        // Each type has its own request endpoint: phone uses the login-code body, email the
        // register-code body, and reset the forget-password body.
        switch (registerType) {
            case 0:
                phoneRegisterRequestVerifyCode();
                break;
            case 1:
                emailRegisterRequestVerifyCode();
                break;
            case 2:
                forgetRequestVerifyCode();
                break;
        }
        // Restarts the countdown right after the request is fired, without waiting to see whether
        // it succeeds.
        startSmsSendTimer(SEND_SMS_INTERVAL);
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // Types 1 and 2 share the email verify call, and the branch between the two next screens
        // happens inside emailRegisterVerifyOnly.
        switch (registerType) {
            case 0:
                phoneRegisterVerifyOnly();
                break;
            case 1:
            case 2:
                emailRegisterVerifyOnly();
                break;
        }
    }

    /**
     * Reads the code from the view again at navigation time, so it carries whatever the view holds
     * when the success response arrives. This activity stays on the back stack.
     */
    private void moveToNickNameActivity() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(VerifyCodeActivity.this, NickNameActivity.class);
        bundle.putInt("register_type", registerType);
        // Only type 0 adds the country code; type 2 never reaches this method through the shown
        // calls.
        switch (registerType) {
            case 0:
                bundle.putString("register_country", countryCode);
                bundle.putString("register_phone_or_mail", phoneOrMail);
                break;
            case 1:
                bundle.putString("register_phone_or_mail", phoneOrMail);
                break;
        }
        bundle.putString("register_verify_code", verifycodeview.getEditContent());
        intent.putExtras(bundle);
        VerifyCodeActivity.this.startActivity(intent);
    }

    /**
     * Used only for type 2, so no country code is added.
     */
    private void moveToCreatePasswordActivity() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(VerifyCodeActivity.this, CreatePasswordActivity.class);
        bundle.putInt("register_type", registerType);
        bundle.putString("register_phone_or_mail", phoneOrMail);
        bundle.putString("register_verify_code",  verifycodeview.getEditContent());
        intent.putExtras(bundle);
        VerifyCodeActivity.this.startActivity(intent);
    }

    VerifyCodeView.InputCompleteListener inputCompleteListener = new VerifyCodeView.InputCompleteListener() {

        @Override
        public void inputComplete() {
            btnConfirm.setEnabled(true);
        }

        @Override
        public void invalidContent() {
            btnConfirm.setEnabled(false);
        }
    };

    /**
     * Progress is shown once the request is subscribed, and the result is delivered on the main
     * thread so that navigation can touch the UI.
     */
    private void phoneRegisterVerifyOnly() {
        AuthRegisterPhoneVerifyOnlyBody registerPhoneVerifyOnlyBody = new AuthRegisterPhoneVerifyOnlyBody(phoneOrMail, countryCode.substring(1), verifycodeview.getEditContent());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authRegisterPhoneVerifyOnly(registerPhoneVerifyOnlyBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean dataBean) {
                        boolean isSuccess = dataBean.isSuccess();
                        int code = dataBean.getCode();
                        Logger.d(TAG, "isSuccess:  " + isSuccess + " " + code);
                        // A response with isSuccess false only logs its code, and the user stays
                        // on this screen.
                        if (isSuccess) {
                            moveToNickNameActivity();
                        }
                   }
                });

    }

    private void emailRegisterVerifyOnly() {
        AuthRegisterEmailVerifyOnlyBody registerEmailVerifyOnlyBody = new AuthRegisterEmailVerifyOnlyBody(phoneOrMail, verifycodeview.getEditContent());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authRegisterEmailVerifyOnly(registerEmailVerifyOnlyBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean dataBean) {
                        boolean isSuccess = dataBean.isSuccess();
                        int code = dataBean.getCode();
                        Logger.d(TAG, "isSuccess:  " + isSuccess + " " + code);
                        if (isSuccess) {
                            // The success path splits by type: 2 goes to password creation and 1
                            // goes to nickname; any other value does nothing.
                            if (registerType == 2) {
                                moveToCreatePasswordActivity();
                            } else if (registerType == 1){
                                moveToNickNameActivity();
                            }
                        }
                    }
                });
    }

    /**
     * Asks for a new password-reset code for phoneOrMail; this runs only from the resend click for
     * type 2.
     */
    private void forgetRequestVerifyCode() {
        ForgetPasswordRequestCodeBody forgetPasswordRequestCodeBody = new ForgetPasswordRequestCodeBody(phoneOrMail);
        NetworkManager.INSTANCE.createService(ICallService.class)
                .forgetPasswordRequestCode(forgetPasswordRequestCodeBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean dataBean) {
                        boolean isSuccess = dataBean.isSuccess();
                        int code = dataBean.getCode();
                        Logger.d(TAG, "isSuccess:  " + isSuccess + " " + code);
                        // The toast appears only when isSuccess holds.
                        if (isSuccess) {
                            ToastUtils.safeMakeToast(VerifyCodeActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Unlike the reset request, this shows the success toast for any delivered result, without
     * checking a success flag.
     */
    private void phoneRegisterRequestVerifyCode() {
        AuthLoginPhoneRequestCodeBody requestCodeBody = new AuthLoginPhoneRequestCodeBody(phoneOrMail, countryCode.substring(1));
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhoneRequestCode(requestCodeBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<RequestSMSResponseBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<RequestSMSResponseBean> dataBean) {
                        ToastUtils.safeMakeToast(VerifyCodeActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Like the phone request, it shows the toast for every delivered result and does not read
     * isSuccess.
     */
    private void emailRegisterRequestVerifyCode() {
        RegisterInEmailRequestVerifyCodeBody requestCodeBody = new RegisterInEmailRequestVerifyCodeBody(phoneOrMail);
        NetworkManager.INSTANCE.createService(ICallService.class)
                .registerInEmailRequestCode(requestCodeBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean dataBean) {
                        ToastUtils.safeMakeToast(VerifyCodeActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                    }
                });
    }


    // Update sendCode Button Countdown time
    private void startSmsSendTimer(int interval) {
        // Replaces mSubscription with the new countdown subscription.
        mSubscription  = RxTimerUtils.countdown(interval)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // When the countdown completes, the text resets and resend is enabled
                        // again.
                        tvResend.setText(R.string.send);
                        tvResend.setEnabled(true);
                    }

                    // An error leaves the text showing the last number and keeps resend disabled.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer number) {
                        // Formats each emitted number into the resend text, and disables the view
                        // again on every tick.
                        tvResend.setText(String.format(getString(R.string.resend_text), number));
                        tvResend.setEnabled(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so that no later tick writes to tvResend.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
