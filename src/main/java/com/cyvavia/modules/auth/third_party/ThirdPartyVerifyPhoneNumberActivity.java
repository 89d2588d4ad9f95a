/*
 * Runs the phone-number step after a third-party sign-in. The user picks a country, types a number
 * and ticks the terms checkbox. The verify button is enabled only while the box is checked and the
 * number field is not empty, and this is checked again on every text change and every checkbox
 * toggle. Verify builds a PhoneNumber with CountryUtils and requests an SMS code. On success, the
 * code screen opens with the server's registered flag and the number, reusing this activity's
 * intent so its extras go along.
 */
package com.cyvavia.modules.auth.third_party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.RequestSMSResponseBean;
import com.cyvavia.models.request_bodies.AuthLoginPhoneRequestCodeBody;
import com.cyvavia.modules.auth.login_signup.TermsActivity;
import com.cyvavia.modules.country_pick.CountryPickerActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CountryUtils;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.ToastUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 在第三方登录完了之后会走到这个页面来。这里要输入电话号码和获得验证码。
 */

public class ThirdPartyVerifyPhoneNumberActivity extends TitledActivity  {
    @BindView(R.id.tv_country_code)
    CountrySelectView tvCountryCode;
    @BindView(R.id.et_phone_or_email)
    EditText etPhoneNumber;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_terms_of_service)
    TextView tvTermsOfService;
    @BindView(R.id.btn_verify)
    Button btnVerify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_third_party_verify_phone_number);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 9 from selectCountry; only a successful pick updates the country
        // view, and a cancelled picker leaves the current country in place.
        if (requestCode == 9 && Activity.RESULT_OK == resultCode) {
            // The picker's result intent is passed to CountrySelectView, which reads the chosen
            // country from it.
            tvCountryCode.onActivityReturn(data);
        }
    }

    @OnClick(R.id.tv_country_code)
    public void selectCountry() {
        Intent intent = new Intent(this, CountryPickerActivity.class);
        startActivityForResult(intent, 9);
    }

    @OnClick(R.id.tv_terms_of_service)
    public void readTerms(){
        startActivity(new Intent(this, TermsActivity.class));
    }

    @OnClick(R.id.btn_verify)
    public void clickVerify() {
        requestVerifyCodeInPhoneRegister();
    }

    private void init(){
        // The screen starts with CountryUtils' default country until the user picks another.
        tvCountryCode.setCountry(CountryUtils.getDefaultCountry());
        etPhoneNumber.addTextChangedListener(editTextWatcher);
        checkbox.setOnCheckedChangeListener(checkBoxListener);
    }

    private CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both conditions must hold: if the box is checked but the field is empty, the button
            // stays disabled.
            if (isChecked && inputIsLegal()) {
                btnVerify.setEnabled(true);
            } else {
                btnVerify.setEnabled(false);
            }
        }
    };

    private TextWatcher editTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Repeats the checkbox rule from the text side, so whichever changes last decides the
            // button state.
            if (checkbox.isChecked() && inputIsLegal()) {
                btnVerify.setEnabled(true);
            } else {
                btnVerify.setEnabled(false);
            }
        }
    };


    //这里需要检查输入是否合法
    private boolean inputIsLegal() {
        // Only rejects an empty field; whether the number is valid is decided later by
        // buildPhoneNumber when verify is clicked.
        return !TextUtils.isEmpty(etPhoneNumber.getText());
    }


    private void requestVerifyCodeInPhoneRegister(){
        // A null result means the country and the typed text did not form a usable number; the
        // user gets a toast and no request is sent.
        final Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhoneNumber.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        AuthLoginPhoneRequestCodeBody phoneRegisterRequestBody = new AuthLoginPhoneRequestCodeBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()));
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialRequestPhoneCode(phoneRegisterRequestBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<RequestSMSResponseBean>>(this){
                    @Override
                    public void onResult(CommonDataBean<RequestSMSResponseBean> bean) {
                        ToastUtils.safeMakeToast(ThirdPartyVerifyPhoneNumberActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        // The server's registered flag decides whether the code screen binds the
                        // account or moves on to the nickname step.
                        final boolean isRegistered = bean.getData().isRegistered();
                        moveToVerifyCodeActivity(isRegistered, phoneNumber);

                    }
                });

    }

    private void moveToVerifyCodeActivity(boolean isRegistered, Phonenumber.PhoneNumber phoneNumber){
        Logger.e("devlog", "moveToVerifyCodeActivity: isRegistered: " + isRegistered);
        // Reuses the incoming intent, so extras already on it travel to the code screen; that
        // screen later reads the social id and platform from its own intent.
        Intent intent = getIntent();
        intent.setClass(this, ThirdPartyVerifyCodeActivity.class);
        intent.putExtra("third_party_login_is_register", isRegistered);
        intent.putExtra("third_party_login_register_phone_number", phoneNumber);
        startActivity(intent);
    }
}
