/*
 * Runs the SMS code step that follows a third-party sign-in. init reads the phone number and a
 * registered flag from the launching intent, shows the number, and starts a 60-second countdown
 * that keeps the resend link disabled. VerifyCodeView input turns the confirm button on or off. On
 * confirm, a registered number is bound to the social account, the returned user is saved and the
 * main page opens. An unregistered number only has its code checked, and then the nickname screen
 * opens. The countdown subscription is released in onDestroy.
 */
package com.cyvavia.modules.auth.third_party;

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
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.AuthRegisterPhoneVerifyOnlyBody;
import com.cyvavia.models.request_bodies.AuthSocialBindPhoneBody;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.RxTimerUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 第三方登录之后的短信验证码页面
 */

public class ThirdPartyVerifyCodeActivity extends TitledActivity  {

    @BindView(R.id.tv_phonenum_or_mail)
    TextView tvPhonenumOrMail;
    @BindView(R.id.verifycodeview)
    VerifyCodeView verifycodeview;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_resend)
    TextView tvResend;

    /**
     * Set by the previous screen from the server's reply; it picks which request clickConfirm
     * sends.
     */
    private boolean isRegistered;
    /**
     * Read in init and needed by every request body here, which sends its national number and
     * country code as separate strings.
     */
    private Phonenumber.PhoneNumber phoneNumber;

    /**
     * Holds only the latest countdown, because each call to startSmsSendTimer overwrites it.
     */
    private Subscription mSubscription;
    /**
     * Countdown length in seconds, used both on entry and after each successful resend.
     */
    private static final int SEND_SMS_INTERVAL = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        isRegistered = intent.getBooleanExtra("third_party_login_is_register", false);
        phoneNumber = (Phonenumber.PhoneNumber)intent.getSerializableExtra("third_party_login_register_phone_number");
        // The phone number extra must be present, or this line throws. Both parts go through %d
        // with no plus sign, so country code 1 and national number 2025550123 display as "1
        // 2025550123".
        tvPhonenumOrMail.setText(String.format(Locale.getDefault(), "%d %d", phoneNumber.getCountryCode(), phoneNumber.getNationalNumber()));
        // The listener is attached before any input so the confirm button follows the completeness
        // of the code from the start.
        verifycodeview.setInputCompleteListener(inputCompleteListener);
        // The timer starts at once, so the resend link stays disabled for the first 60 seconds on
        // this screen.
        startSmsSendTimer(SEND_SMS_INTERVAL);
        //此处应该启动一个定时器(1分钟)，当一分钟过去之后才能发送短信。
    }

    /**
     * The resend link can only be clicked after a countdown completes, because each tick disables
     * it.
     */
    @OnClick(R.id.tv_resend)
    public void clickSend(){
        phoneRegisterRequestVerifyCode();
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm(){
        // A registered number goes straight to binding and the main page; any other number is only
        // verified and then moves on to the nickname step.
        if (isRegistered){
            phoneBindSocial();
        } else {
            phoneRegisterVerifyOnly();
        }
    }

    /**
     * Keeps btnConfirm in step with VerifyCodeView: it is enabled when the view reports complete
     * input and disabled when it reports invalid content.
     */
    private VerifyCodeView.InputCompleteListener inputCompleteListener = new VerifyCodeView.InputCompleteListener() {
        @Override
        public void inputComplete() {
            btnConfirm.setEnabled(true);
        }

        @Override
        public void invalidContent() {
            btnConfirm.setEnabled(false);
        }
    };


    //电话注册，专门为第三方登录，从输入电话号码和验证码跳转到填写用户昵称的页面。
    private void moveToNickNameActivity(){
        // Reuses the incoming intent, so the extras already on it, such as the phone number and
        // registered flag, reach the nickname screen along with the entered code.
        Intent intent = getIntent();
        intent.setClass(this, ThirdPartyNickNameActivity.class);
        intent.putExtra("third_party_login_verify_code", verifycodeview.getEditContent());
        startActivity(intent);
    }





    //请求短信验证码
    private void phoneRegisterRequestVerifyCode() {
        // Builds the request from the number held since init, so a resend goes to the same number
        // that was shown.
        AuthLoginPhoneRequestCodeBody phoneRegisterRequestBody = new AuthLoginPhoneRequestCodeBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()));
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialRequestPhoneCode(phoneRegisterRequestBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The progress indicator is shown when the request is subscribed, before
                        // any reply arrives.
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<RequestSMSResponseBean>>(this){
                    @Override
                    public void onResult(CommonDataBean<RequestSMSResponseBean> bean) {
                        ToastUtils.safeMakeToast(ThirdPartyVerifyCodeActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        // After a successful resend the 60-second lockout starts again, and
                        // mSubscription now points to the new timer.
                        startSmsSendTimer(SEND_SMS_INTERVAL);
                    }
                });
    }










    /**
     * 已注册，根据电话号码和验证码绑定第三方账户，成功后保存用户信息并进入主页
     */
    private void phoneBindSocial(){

        // The social id and platform come from extras already on this activity's intent and are
        // sent with the phone number and the entered code.
        String socialId = getIntent().getStringExtra("third_party_login_social_id");
        String platform = getIntent().getStringExtra("third_party_login_platform");
        AuthSocialBindPhoneBody bindBody = new AuthSocialBindPhoneBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()), verifycodeview.getEditContent(), socialId, platform);
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialBindAndRegisterPhone(bindBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UserBean> bean) {
                        // The returned user is stored before navigating, so it is already saved
                        // when the main page opens.
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(bean);
                        moveToMainActivity();
                    }
                });
    }

    /**
     * 未注册，要跳转到填昵称的页面进行注册
     */
    private void phoneRegisterVerifyOnly(){
        AuthRegisterPhoneVerifyOnlyBody body = new AuthRegisterPhoneVerifyOnlyBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()), verifycodeview.getEditContent());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authRegisterPhoneVerifyOnly(body)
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
                    public void onResult(CodeAndSuccessBean bean) {
                        bean.isSuccess();
                        bean.getCode();
                        // Any response that reaches onResult leads to the nickname screen.
                        moveToNickNameActivity();
                    }
                });
    }


    private void moveToMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the current task, so Back from the main page
        // cannot return to these sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    //开始验证码发送倒计时
    private void startSmsSendTimer(int seconds) {
        // countdown emits integers that drive onNext, which shows each value through resend_text
        // and keeps the link disabled. onCompleted then restores the send label and re-enables the
        // link.
        mSubscription = RxTimerUtils.countdown(seconds)
                .subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    tvResend.setText(R.string.send);
                    tvResend.setEnabled(true);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    tvResend.setText(String.format(getString(R.string.resend_text), integer));
                    tvResend.setEnabled(false);

                }
            });
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps its callbacks from touching tvResend after the activity is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
