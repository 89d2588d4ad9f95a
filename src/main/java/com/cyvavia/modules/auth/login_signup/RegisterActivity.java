/*
 * Collects a phone number or e-mail address for sign-up and asks the server to send a verification
 * code. It then opens the code entry screen, or the login screen if the account already exists. An
 * int mode field picks phone or mail, and refreshUI restyles the shared input for that mode. The
 * text watcher and the checkbox listener enable the verify button only when the box is ticked and
 * inputIsLegal accepts the text. Clicking verify sends the request for the current mode, and
 * delayed redirects to login go through one main-thread handler that onDestroy empties.
 */
package com.cyvavia.modules.auth.login_signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.beans.web.user.RequestSMSResponseBean;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.RegisterInEmailRequestVerifyCodeBody;
import com.cyvavia.modules.country_pick.CountryPickerActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CheckUtils;
import com.cyvavia.support.utils.CountryUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class RegisterActivity extends TitledActivity {
    /**
     * Mode values kept in currentState; moveToVerifyCodeActivity sends the matching 0 or 1 as
     * "register_type".
     */
    private static final int STATE_PHONE_REGISTER = 0;
    private static final int STATE_MAIL_REGISTER = 1;

    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.phone_line)
    View phoneLine;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.btn_mail)
    ImageView btnMail;
    @BindView(R.id.mail_line)
    View mailLine;
    @BindView(R.id.mail_layout)
    RelativeLayout mailLayout;
    @BindView(R.id.tv_country_code)
    CountrySelectView tvCountryCode;
    @BindView(R.id.et_phone_or_email)
    EditText etPhoneOrEmail;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_terms_of_service)
    TextView tvTermsOfService;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    /**
     * Starts in phone mode; every branch on the mode reads this through getCurrentState.
     */
    private int currentState = STATE_PHONE_REGISTER;

    /**
     * Bound to the main looper so delayed redirects run on the UI thread, and held as a field so
     * onDestroy can drop them.
     */
    private final Handler redirectHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, so a login redirect still queued from a
        // server reply does not start after this screen is destroyed.
        redirectHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9 is the request code passed in selectCountry; the picked country is applied only when
        // the picker finished with RESULT_OK, so backing out keeps the current one.
        if (requestCode == 9 && Activity.RESULT_OK == resultCode) {
            tvCountryCode.onActivityReturn(data);
        }
    }

    /**
     * Sets the default country and phone mode before attaching the listeners, so the setText in
     * refreshUI does not fire the watcher during setup; the verify button's enabled state is not
     * set here.
     */
    private void init() {
        tvCountryCode.setCountry(CountryUtils.getDefaultCountry());
        setCurrentState(STATE_PHONE_REGISTER);
        refreshUI();
        etPhoneOrEmail.addTextChangedListener(editTextWatcher);
        checkbox.setOnCheckedChangeListener(checkBoxListener);
    }

    private void setCurrentState(int state) {
        currentState = state;
    }

    private int getCurrentState() {
        return currentState;
    }

    /**
     * Clears the input first, then restyles it for the current mode. Once listeners exist, the
     * cleared text fires the watcher, which re-evaluates the verify button against the mode.
     * Callers must therefore update currentState before calling this, as selectRegisterType does.
     */
    private void refreshUI() {
        etPhoneOrEmail.setText("");
        switch (getCurrentState()) {
            case STATE_PHONE_REGISTER:
                changeToPhoneRegister();
                break;
            case STATE_MAIL_REGISTER:
                changeToMailRegister();
                break;
        }
    }

    /**
     * Dispatches by mode. Phone input has only been checked for being non-empty, so the phone path
     * parses it and may stop with a toast.
     */
    @OnClick(R.id.btn_verify)
    public void clickVerify() {

        switch (getCurrentState()) {
            case STATE_PHONE_REGISTER:
                requestVerifyCodeInPhoneRegister();
                break;
            case STATE_MAIL_REGISTER:
                requestVerifyCodeInEmailRegister();
                break;
        }
    }

    @OnClick(R.id.tv_country_code)
    public void selectCountry() {
        startActivityForResult(new Intent(this, CountryPickerActivity.class), 9);
    }

    /**
     * Both tab icons share this handler; the clicked view's id picks the mode, and refreshUI then
     * clears the input and restyles it.
     */
    @OnClick({R.id.btn_phone, R.id.btn_mail})
    public void selectRegisterType(View view) {
        switch (view.getId()) {
            case R.id.btn_phone:
                setCurrentState(STATE_PHONE_REGISTER);
                break;
            case R.id.btn_mail:
                setCurrentState(STATE_MAIL_REGISTER);
                break;
        }
        refreshUI();
    }

    @OnClick(R.id.tv_terms_of_service)
    public void readTerms() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    /**
     * Same rule as afterTextChanged: the button is enabled only when the box is now ticked and the
     * current text passes inputIsLegal, so ticking with an empty phone field keeps it disabled.
     */
    private CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b && inputIsLegal()) {
                btnVerify.setEnabled(true);
            } else {
                btnVerify.setEnabled(false);
            }
        }
    };

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after every edit, including the programmatic clear in refreshUI, and keeps the
        // verify button in step with the checkbox and the input.
        @Override
        public void afterTextChanged(Editable editable) {
            if (checkbox.isChecked() && inputIsLegal()) {
                btnVerify.setEnabled(true);
            } else {
                btnVerify.setEnabled(false);
            }
        }
    };

    /**
     * Phone mode accepts any non-empty text because full parsing happens only when verify is
     * clicked; mail mode defers to CheckUtils.isEmail. An unknown mode returns false, which keeps
     * the button disabled.
     */
    private boolean inputIsLegal() {
        switch (getCurrentState()) {
            case STATE_PHONE_REGISTER:
                return !TextUtils.isEmpty(etPhoneOrEmail.getText());
            case STATE_MAIL_REGISTER:
                return CheckUtils.isEmail(etPhoneOrEmail.getText().toString());
            default:
                return false;
        }
    }

    /**
     * Disables the active tab's icon so it cannot be tapped again, whitens its underline, dims the
     * other one, shows the country picker and limits the keyboard to digits.
     */
    private void changeToPhoneRegister() {
        tvCountryCode.setVisibility(View.VISIBLE);
        etPhoneOrEmail.setHint(R.string.phone_number_hint);
        btnMail.setEnabled(true);
        mailLine.setBackgroundResource(R.color.translucent_white);
        btnPhone.setEnabled(false);
        phoneLine.setBackgroundResource(R.color.white);
        etPhoneOrEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Mirror of changeToPhoneRegister for mail: the country picker is removed from layout with
     * GONE and the keyboard switches to plain text.
     */
    private void changeToMailRegister() {
        tvCountryCode.setVisibility(View.GONE);
        etPhoneOrEmail.setHint(R.string.email_hint);
        btnMail.setEnabled(false);
        mailLine.setBackgroundResource(R.color.white);
        btnPhone.setEnabled(true);
        phoneLine.setBackgroundResource(R.color.translucent_white);
        etPhoneOrEmail.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void requestVerifyCodeInPhoneRegister() {
        // Combines the selected country with the typed digits; a null result means the input could
        // not be turned into a phone number, so no request is sent.
        final Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhoneOrEmail.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        // The server gets the national number and the country calling code as separate decimal
        // strings; for example, country code 44 and national number 2079460000 become "2079460000"
        // and "44".
        AuthLoginPhoneRequestCodeBody authLoginPhoneRequestCodeBody = new AuthLoginPhoneRequestCodeBody(
                String.valueOf(phoneNumber.getNationalNumber()),
                String.valueOf(phoneNumber.getCountryCode())
        );
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhoneRequestCode(authLoginPhoneRequestCodeBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the subscribing thread, which subscribeOn sets to
                        // the main thread, so showProgress touches views on the UI thread.
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<RequestSMSResponseBean>>(RegisterActivity.this) {
                    @Override
                    public void onResult(CommonDataBean<RequestSMSResponseBean> codeAndDataCommonDataBean) {
                        // A number that is already registered gets no code here. The user is told
                        // and sent to login, with the parsed number and the selected country
                        // carried as extras; the PhoneNumber goes as a serializable extra.
                        if (codeAndDataCommonDataBean.getData().isRegistered()) {
                            ToastUtils.safeMakeToast(RegisterActivity.this, getString(R.string.phone_number_already_register_redirect_login), Toast.LENGTH_SHORT);
                            final Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("phone_already_register_phone", phoneNumber);
                            intent.putExtra("phone_already_register_country", tvCountryCode.getCountry());
                            // With CLEAR_TOP, if a LoginActivity is already in the task, the
                            // activities above it, this one included, are removed from the task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The 3000 ms delay lets the toast show before the screen changes;
                            // posting through redirectHandler lets onDestroy cancel it.
                            redirectHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(intent);
                                }
                            }, 3000);
                        } else {
                            ToastUtils.safeMakeToast(RegisterActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                            // Reaching here means a code was sent, so the user moves on to enter
                            // it.
                            moveToVerifyCodeActivity();
                        }
                    }
                });
    }

    private void requestVerifyCodeInEmailRegister() {
        // Final so the error handler can read the submitted address back from the body for the
        // login redirect.
        final RegisterInEmailRequestVerifyCodeBody registerInEmailRequestVerifyCodeBody = new RegisterInEmailRequestVerifyCodeBody(etPhoneOrEmail.getText().toString());
        NetworkManager.INSTANCE.createService(ICallService.class)
                .registerInEmailRequestCode(registerInEmailRequestVerifyCodeBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(RegisterActivity.this) {
                    @Override
                    public void onResult(CodeAndSuccessBean codeAndSuccessBean) {
                        ToastUtils.safeMakeToast(RegisterActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        moveToVerifyCodeActivity();
                    }

                    // Only the already-registered error is handled here; every other code goes to
                    // the subscriber's default error handling.
                    @Override
                    public void processError(ErrorBean bean) {
                        // 40109: the e-mail is already registered
                        if (bean.getCode() == 40109) {
                            ToastUtils.safeMakeToast(RegisterActivity.this, getString(R.string.email_already_register_redirect_login), Toast.LENGTH_SHORT);
                            // Same delayed CLEAR_TOP redirect as the phone path, carrying the
                            // address that was submitted.
                            final Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("email_already_register_email", registerInEmailRequestVerifyCodeBody.getEmail());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            redirectHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(intent);
                                }
                            }, 3000);
                        } else {
                            super.processError(bean);
                        }
                    }
                });
    }

    /**
     * Reads the mode and input when the server answers, not when the request was sent. Phone mode
     * passes the country view's displayed text and the raw typed digits rather than the parsed
     * number; mail mode passes only the address. The "register_type" values 0 and 1 equal the two
     * mode constants.
     */
    private void moveToVerifyCodeActivity() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        switch (getCurrentState()) {
            case STATE_PHONE_REGISTER:
                intent.putExtra("register_type", 0);
                intent.putExtra("register_country", tvCountryCode.getText().toString());
                intent.putExtra("register_phone_or_mail", etPhoneOrEmail.getText().toString());
                break;
            case STATE_MAIL_REGISTER:
                intent.putExtra("register_type", 1);
                intent.putExtra("register_phone_or_mail", etPhoneOrEmail.getText().toString());
                break;
        }
        startActivity(intent);
    }
}
