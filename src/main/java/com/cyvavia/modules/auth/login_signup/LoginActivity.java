/*
 * Login screen with three modes that share one identifier field and one secret field: SMS code by
 * phone, password by email, and password by phone. Each mode switch calls refreshUI, which clears
 * both fields and rewires hints, input types and visibility for the current mode. Intent extras
 * from other screens choose the starting mode and prefill the identifier. One text watcher enables
 * Login and Send from the current input and the countdown flag. A successful login stores the user
 * info and opens the main screen, or the nickname screen for an unregistered phone user.
 */
package com.cyvavia.modules.auth.login_signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.Country;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.RequestSMSResponseBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthLoginEmailBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.AuthLoginPhoneVerifyBody;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CheckUtils;
import com.cyvavia.support.utils.CountryUtils;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.RxTimerUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class LoginActivity extends TitledActivity {

    /**
     * State values are compared in switches throughout. currentState starts at 0, the code-login
     * mode, but init always sets it explicitly.
     */
    private static final int STATE_VERIFY_CODE_LOGIN = 0;
    private static final int STATE_MAIL_LOGIN = 1;
    private static final int STATE_PHONE_LOGIN = 2;
    /**
     * Minimum length of the second field in every mode, for both codes and passwords. Five
     * characters keeps Login disabled.
     */
    private static final int VERIFY_CODE_OR_PASSWORD_MINIMUM = 6;
    /**
     * Passed to startSmsSendTimer as the countdown length. Send stays disabled for the whole
     * countdown.
     */
    private static final int SEND_SMS_INTERVAL = 60;

    @BindView(R.id.tv_country_code)
    CountrySelectView tvCountryCode;
    @BindView(R.id.et_phone_or_email)
    EditText etPhoneOrEmail;
    @BindView(R.id.et_verify_code_or_pwd)
    EditText etVerifyCodeOrPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.mail_layout)
    RelativeLayout mailLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_mail)
    ImageView btnMail;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.mail_line)
    View mailLine;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    /**
     * Set while a countdown is running. The watcher reads it so typing cannot re-enable Send
     * early.
     */
    private boolean timerIsRunning = false;
    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private Subscription mSubscription;
    /**
     * Starts true, so a code login with no SMS request made on this screen goes to the main
     * screen. A successful SMS request overwrites it with the server's answer.
     */
    private boolean isRegistered = true;
    private int currentState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 is handled, and only on RESULT_OK. A cancelled selection keeps the
        // current country.
        switch (requestCode) {
            // country selection result
            case 9:
                if (Activity.RESULT_OK == resultCode) {
                    tvCountryCode.onActivityReturn(data);
                }
                break;
        }
    }

    private void init() {
        // Sets a default country first. The phone-prefill branch may replace it below.
        tvCountryCode.setCountry(CountryUtils.getDefaultCountry());
        String forgetPasswordEmail = getIntent().getStringExtra("forget_password_email");
        Phonenumber.PhoneNumber phone = (Phonenumber.PhoneNumber) getIntent()
                .getSerializableExtra("phone_already_register_phone");
        Country country = (Country) getIntent().getSerializableExtra("phone_already_register_country");
        String email = getIntent().getStringExtra("email_already_register_email");

        // Precedence is forget-password email, then already-registered email, then
        // already-registered phone, otherwise a blank code login. setText must come after
        // refreshUI, because refreshUI clears both fields.
        if (!TextUtils.isEmpty(forgetPasswordEmail)) {
            setCurrentState(STATE_MAIL_LOGIN);
            refreshUI();
            etPhoneOrEmail.setText(forgetPasswordEmail);
            etVerifyCodeOrPwd.requestFocus();
        } else if (!TextUtils.isEmpty(email)) {
            setCurrentState(STATE_MAIL_LOGIN);
            refreshUI();
            etPhoneOrEmail.setText(email);
            etVerifyCodeOrPwd.requestFocus();
        } else if (phone != null) {
            setCurrentState(STATE_VERIFY_CODE_LOGIN);
            refreshUI();
            etPhoneOrEmail.setText(String.valueOf(phone.getNationalNumber()));
            // Restores the country that came with the phone. The countdown starts at once, so Send
            // stays locked on arrival.
            tvCountryCode.setCountry(country);
            startSmsSendTimer(SEND_SMS_INTERVAL);
            etVerifyCodeOrPwd.requestFocus();
        } else {
            setCurrentState(STATE_VERIFY_CODE_LOGIN);
            refreshUI();
        }
        // The watcher is attached last, so the clearing and prefill above do not run it.
        etPhoneOrEmail.addTextChangedListener(editTextWatcher);
        etVerifyCodeOrPwd.addTextChangedListener(editTextWatcher);
    }

    @OnClick(R.id.tv_country_code)
    public void selectCountry() {
        tvCountryCode.onClick(this);
    }

    /**
     * Switches between verification code login and password login.
     */
    @OnClick(R.id.tv_login_type)
    public void changeLoginType() {
        // Either password mode goes back to code login. Code login always switches to the email
        // tab first; the phone tab is reached through selectPwdLoginType.
        switch (getCurrentState()) {
            case STATE_MAIL_LOGIN:
            case STATE_PHONE_LOGIN:
                setCurrentState(STATE_VERIFY_CODE_LOGIN);
                break;
            case STATE_VERIFY_CODE_LOGIN:
                setCurrentState(STATE_MAIL_LOGIN);
                break;
            default:
                break;
        }
        refreshUI();
    }

    /**
     * specifically to switch to the account password login method
     */
    @OnClick({R.id.btn_phone, R.id.btn_mail})
    public void selectPwdLoginType(View view) {
        // Any other view id leaves the state unchanged, but refreshUI still runs and clears both
        // fields.
        switch (view.getId()) {
            case R.id.btn_phone:
                setCurrentState(STATE_PHONE_LOGIN);
                break;
            case R.id.btn_mail:
                setCurrentState(STATE_MAIL_LOGIN);
                break;
            default:
                break;
        }
        refreshUI();
    }

    /**
     * send sms
     */
    @OnClick(R.id.btn_send)
    public void clickSend(View view) {
        requestVerifyCodeInPhoneLogin();
    }

    @OnClick(R.id.btn_show)
    public void clickShowOrHide() {
        // The button's own label records the current state. "show" means the text is masked now,
        // so the click reveals it.
        if (btnShow.getText().toString().equals(getString(R.string.show))) {
            btnShow.setText(R.string.hide);
            etVerifyCodeOrPwd.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            etVerifyCodeOrPwd.setSelection(etVerifyCodeOrPwd.getText().length());
        } else {
            btnShow.setText(R.string.show);
            etVerifyCodeOrPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etVerifyCodeOrPwd.setSelection(etVerifyCodeOrPwd.getText().length());
        }
    }

    /**
     * click login button
     */
    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // There is no default branch. An unknown state does nothing.
        switch (getCurrentState()) {
            case STATE_VERIFY_CODE_LOGIN:
                loginWithPhoneVerifyCode();
                break;
            case STATE_MAIL_LOGIN:
                loginWithMailPassword();
                break;
            case STATE_PHONE_LOGIN:
                loginWithPhonePassword();
                break;
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void clickForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    private void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    private int getCurrentState() {
        return currentState;
    }

    private void refreshUI() {
        // Clearing both fields on every switch discards input typed in the previous mode.
        cleanTwoEditText();
        switch (getCurrentState()) {
            case STATE_VERIFY_CODE_LOGIN:
                changeToVerifyCodeLogin();
                break;
            case STATE_MAIL_LOGIN:
                // The shared password setup runs first. The tab-specific method then sets the
                // identifier field's hint and input type and the visibility of the forgot-password
                // link.
                changeToPassWordLogin();
                changeToMailLogin();
                break;
            case STATE_PHONE_LOGIN:
                changeToPassWordLogin();
                changeToPhoneLogin();
                break;
        }
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, so the fields do not shift when modes
     * change.
     */
    private void changeToVerifyCodeLogin() {
        mailLayout.setVisibility(View.INVISIBLE);
        phoneLayout.setVisibility(View.INVISIBLE);
        tvForgetPwd.setVisibility(View.INVISIBLE);
        tvLoginType.setText(getString(R.string.use_password));

        tvCountryCode.setVisibility(View.VISIBLE);
        etPhoneOrEmail.setHint(R.string.phone_number_hint);
        etVerifyCodeOrPwd.setHint(R.string.verification_code_hint);
        etPhoneOrEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
        etVerifyCodeOrPwd.setInputType(InputType.TYPE_CLASS_NUMBER);

        btnShow.setVisibility(View.INVISIBLE);
        btnSend.setVisibility(View.VISIBLE);
    }

    private void changeToPassWordLogin() {
        mailLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        tvLoginType.setText(getString(R.string.use_verification_code));

        etVerifyCodeOrPwd.setHint(R.string.password_hint);
        etVerifyCodeOrPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        btnSend.setVisibility(View.INVISIBLE);
        btnShow.setVisibility(View.VISIBLE);
        btnShow.setText(R.string.show);
    }

    private void changeToMailLogin() {
        // GONE, unlike INVISIBLE elsewhere, frees the country selector's space so the email field
        // can use it.
        tvCountryCode.setVisibility(View.GONE);
        etPhoneOrEmail.setHint(R.string.email_hint);
        tvForgetPwd.setVisibility(View.VISIBLE);

        // The active tab is disabled so it cannot be clicked again. Its underline is white and the
        // other tab's is translucent.
        btnMail.setEnabled(false);
        mailLine.setBackgroundResource(R.color.white);
        btnPhone.setEnabled(true);
        phoneLine.setBackgroundResource(R.color.translucent_white);
        etPhoneOrEmail.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void changeToPhoneLogin() {
        tvCountryCode.setVisibility(View.VISIBLE);
        etPhoneOrEmail.setHint(R.string.phone_number_hint);
        tvForgetPwd.setVisibility(View.INVISIBLE);

        btnMail.setEnabled(true);
        mailLine.setBackgroundResource(R.color.translucent_white);
        btnPhone.setEnabled(false);
        phoneLine.setBackgroundResource(R.color.white);
        etPhoneOrEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void cleanTwoEditText() {
        etPhoneOrEmail.setText("");
        etVerifyCodeOrPwd.setText("");
    }

    private boolean inputIsLegal() {
        boolean verifyCodeOrPasswordIsRight = etVerifyCodeOrPwd.getText().length() >=
                VERIFY_CODE_OR_PASSWORD_MINIMUM;
        boolean phoneOrMailIsRight = false;
        switch (getCurrentState()) {
            case STATE_VERIFY_CODE_LOGIN:
                phoneOrMailIsRight = !TextUtils.isEmpty(etPhoneOrEmail.getText());
                break;
            case STATE_MAIL_LOGIN:
                phoneOrMailIsRight = CheckUtils.isEmail(etPhoneOrEmail.getText().toString());
                break;
            case STATE_PHONE_LOGIN:
                phoneOrMailIsRight = !TextUtils.isEmpty(etPhoneOrEmail.getText());
                break;
        }
        // The non-short-circuit & evaluates both sides; the result is the same as &&.
        return verifyCodeOrPasswordIsRight & phoneOrMailIsRight;
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields share this watcher, so an edit to either one recomputes both buttons.
            if (inputIsLegal()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
            // Send is toggled in password modes too, even though it is hidden there.
            if (!TextUtils.isEmpty(etPhoneOrEmail.getText())
                    && !timerIsRunning) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }
        }
    };

    private void requestVerifyCodeInPhoneLogin() {
        // A null result means the number could not be built. A toast is shown and no request is
        // sent.
        Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhoneOrEmail.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        // Sends the national number and the country calling code as separate strings. For example,
        // +1 2025550123 becomes "2025550123" and "1".
        AuthLoginPhoneRequestCodeBody body = new AuthLoginPhoneRequestCodeBody(
                String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()));

        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhoneRequestCode(body)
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
                    public void onResult(CommonDataBean<RequestSMSResponseBean> beans) {
                        // The server's registered flag is kept for loginWithPhoneVerifyCode, which
                        // uses it to choose the next screen.
                        isRegistered = beans.getData().isRegistered();
                        ToastUtils.safeMakeToast(LoginActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        // The countdown starts only after a successful send, so a failed request
                        // leaves Send available.
                        startSmsSendTimer(SEND_SMS_INTERVAL);
                        Logger.d("jordan", "isRegistered: " + isRegistered);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    private void loginWithPhoneVerifyCode() {
        Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhoneOrEmail.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        String verifyCode = etVerifyCodeOrPwd.getText().toString();
        AuthLoginPhoneVerifyBody body = new AuthLoginPhoneVerifyBody(
                String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()), verifyCode);

        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhoneVerify(body)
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
                    public void onResult(CommonDataBean<UserBean> beans) {
                        // User info is saved before navigating, so the next screen can read it.
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(beans);
                        // The flag comes from the last SMS request on this screen. Otherwise it is
                        // the default of true.
                        if (isRegistered) {
                            moveToMainActivity();
                        } else {
                            moveToNickNameActivity();
                        }
                    }
                });
    }

    private void loginWithMailPassword() {
        String email = etPhoneOrEmail.getText().toString();
        String password = etVerifyCodeOrPwd.getText().toString();
        // No further check runs here. The watcher already required a valid email and a password of
        // at least six characters before enabling Login.
        AuthLoginEmailBody body = new AuthLoginEmailBody(email, password);

        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginEmail(body)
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
                    public void onResult(CommonDataBean<UserBean> beans) {
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(beans);
                        moveToMainActivity();
                    }
                });
    }

    private void loginWithPhonePassword() {
        Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhoneOrEmail.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        String password = etVerifyCodeOrPwd.getText().toString();

        // Same number split as the code request, with the password as the third field.
        AuthLoginPhoneBody body = new AuthLoginPhoneBody(String.valueOf(phoneNumber.getNationalNumber()),
                String.valueOf(phoneNumber.getCountryCode()), password);

        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhone(body)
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
                    public void onResult(CommonDataBean<UserBean> beans) {
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(beans);
                        moveToMainActivity();
                    }
                });
    }

    private void moveToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the task, so Back
        // does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void moveToNickNameActivity() {
        // register_type 3 marks a phone code login. This screen stays on the back stack.
        startActivity(new Intent(this, NickNameActivity.class)
                .putExtra("register_type", 3));
    }

    private void startSmsSendTimer(int sec) {
        // The flag is set before subscribing, so the watcher locks Send from the first tick.
        timerIsRunning = true;
        mSubscription = RxTimerUtils.countdown(sec)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Send is re-enabled only if a phone number is still entered. The label
                        // and flag are reset either way.
                        if (!TextUtils.isEmpty(etPhoneOrEmail.getText().toString())) {
                            btnSend.setEnabled(true);
                        }
                        btnSend.setText(R.string.send);
                        timerIsRunning = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnSend.setEnabled(false);
                        // Shows the remaining count in the resend text on each tick, and keeps
                        // Send disabled.
                        btnSend.setText(String.format(getString(R.string.resend_text), integer));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks do not touch views after the activity is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
