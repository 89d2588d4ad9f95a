/*
 * Asks for a nickname during third-party sign-up, then branches on whether the social login
 * supplied an email. With no email, it registers the social account against a phone number, using
 * the phone, verification code, social id, platform and avatar extras, and opens the welcome
 * screen on success. With an email, it forwards the same intent, carrying the edited nickname, to
 * ThirdPartyCreatePasswordActivity. The nickname field is prefilled from the extras, and a watcher
 * keeps the finish button enabled only while the field is not empty.
 */
package com.cyvavia.modules.auth.third_party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthSocialBindPhoneBody;
import com.cyvavia.modules.auth.login_signup.WelcomeActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ThirdPartyNickNameActivity extends TitledActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Read once in init; a null or empty value selects the phone path in clickFinish.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);

        init();
    }

    private void init() {

        email = getIntent().getStringExtra("third_party_login_email");

        // The watcher is attached before the prefill below, so setting the text fires it. The
        // finish button then matches the prefilled nickname: enabled when the extra is non-empty,
        // disabled when it is missing or empty.
        etNickname.addTextChangedListener(textWatcher);

        etNickname.setText(getIntent().getStringExtra("third_party_login_nick_name"));
    }

    @OnClick(R.id.btn_finish)
    public void clickFinish() {
        // TextUtils.isEmpty treats null and the empty string alike, so an absent email extra also
        // takes the phone path.
        if (TextUtils.isEmpty(email)) {
            socialRegisterInPhone();
        } else {
            moveToCreatePasswordActivity();
        }
    }

    private void socialRegisterInPhone() {
        Phonenumber.PhoneNumber phoneNumber = (Phonenumber.PhoneNumber) getIntent().getSerializableExtra("third_party_login_register_phone_number");
        String thirdPartyLoginVerifyCode = getIntent().getStringExtra("third_party_login_verify_code");
        String thirdPartyLoginSocialId = getIntent().getStringExtra("third_party_login_social_id");
        String thirdPartyLoginPlatform = getIntent().getStringExtra("third_party_login_platform");
        String thirdPartyLoginAvatar = getIntent().getStringExtra("third_party_login_avatar");

        // The phone number is split into national number and country code, each sent as a decimal
        // string. For example, country code 44 with national number 7911123456 gives 7911123456
        // and 44.
        AuthSocialBindPhoneBody body = new AuthSocialBindPhoneBody(
                String.valueOf(phoneNumber.getNationalNumber()),
                String.valueOf(phoneNumber.getCountryCode()),
                thirdPartyLoginVerifyCode,
                thirdPartyLoginSocialId,
                thirdPartyLoginPlatform,
                thirdPartyLoginAvatar,
                etNickname.getText().toString()
        );

        // Progress is shown as soon as the request is subscribed. Running subscription and results
        // on the main thread lets the progress call and the success handler update the UI and
        // start the welcome screen.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialBindAndRegisterPhone(body)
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
                    public void onResult(CommonDataBean<UserBean> result) {
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(result);
                        moveToWelcomeActivity();
                    }
                });
    }

    private void moveToWelcomeActivity() {
        Intent intent = new Intent(ThirdPartyNickNameActivity.this, WelcomeActivity.class);
        startActivity(intent);
    }

    private void moveToCreatePasswordActivity() {
        // Reusing this activity's intent carries over every extra it received, so the password
        // screen gets the email, platform, social id and avatar. Only the target class and the
        // nickname are replaced.
        Intent intent = getIntent();
        intent.setClass(this, ThirdPartyCreatePasswordActivity.class);
        intent.putExtra("third_party_login_nick_name", etNickname.getText().toString());
        startActivity(intent);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Only emptiness is checked, not content or length.
            if (TextUtils.isEmpty(etNickname.getText())) {
                btnFinish.setEnabled(false);
            } else {
                btnFinish.setEnabled(true);
            }
        }
    };
}
