/*
 * Lets a user who signs up through a third-party account choose a password for a new email
 * account. Both fields share one text watcher, so an edit to either one re-checks two things: that
 * the password passes CheckUtils and that both entries match. Only then are the check mark shown
 * and Next enabled. The show/hide button masks or unmasks both fields together. Next sends a
 * registration request built from the email, platform, social id, avatar and nickname extras plus
 * the confirmed password, and on success stores the returned user data and opens the welcome
 * screen.
 */
package com.cyvavia.modules.auth.third_party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthSocialRegisterEmailBody;
import com.cyvavia.modules.auth.login_signup.WelcomeActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CheckUtils;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ThirdPartyCreatePasswordActivity extends TitledActivity {


    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.show_or_hide)
    Button showOrHide;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        init();
    }

    private void init() {
        // The same watcher is attached to both fields, so changing either one re-runs the full
        // check.
        etPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);
    }


    @OnClick(R.id.show_or_hide)
    public void clickShowOrHide(View v) {
        // The button label is the state. If it reads the show string, the fields are masked now,
        // so both are unmasked and the label becomes hide; otherwise both are masked again.
        if (showOrHide.getText().toString().equals(getString(R.string.show))) {
            showOrHide.setText(R.string.hide);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // After each input type change, the caret is moved back to the end of that field's
            // text.
            etPassword.setSelection(etPassword.getText().length());

            etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            etConfirmPassword.setSelection(etConfirmPassword.getText().length());
        } else {
            showOrHide.setText(R.string.show);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setSelection(etPassword.getText().length());

            etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etConfirmPassword.setSelection(etConfirmPassword.getText().length());
        }
    }

    @OnClick(R.id.btn_next)
    public void clickNext() {
        socialRegisterInEmail();
    }

    private void socialRegisterInEmail() {

        // These extras come from ThirdPartyNickNameActivity, which forwards its own intent with
        // the edited nickname put in.
        String thirdPartyLoginEmail = getIntent().getStringExtra("third_party_login_email");
        String thirdPartyLoginPlatform = getIntent().getStringExtra("third_party_login_platform");
        String thirdPartyLoginSocialId = getIntent().getStringExtra("third_party_login_social_id");
        String thirdPartyLoginAvatar = getIntent().getStringExtra("third_party_login_avatar");
        String thirdPartyLoginNickName = getIntent().getStringExtra("third_party_login_nick_name");

        AuthSocialRegisterEmailBody body = new AuthSocialRegisterEmailBody(
                thirdPartyLoginEmail,
                thirdPartyLoginPlatform,
                thirdPartyLoginSocialId,
                etConfirmPassword.getText().toString(),
                thirdPartyLoginAvatar,
                thirdPartyLoginNickName);

        Logger.e("devlog", "socialRegisterInEmail: " + thirdPartyLoginEmail + "\n" +
                thirdPartyLoginPlatform + "\n" +
                thirdPartyLoginSocialId + "\n" +
                thirdPartyLoginAvatar + "\n" +
                thirdPartyLoginNickName);

        // Progress appears when the request is subscribed. Running subscription and results on the
        // main thread lets the progress call and the success handler touch the UI.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialRegisterEmail(body)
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
        // No task flags are set, so this screen and the earlier ones stay on the back stack
        // beneath the welcome screen.
        Intent intent = new Intent(ThirdPartyCreatePasswordActivity.this, WelcomeActivity.class);
        startActivity(intent);
    }


    private boolean passwordIsLegal() {
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // Both conditions must hold. For example, a password accepted by CheckUtils with a
        // confirmation missing its last character fails the equality test and keeps Next disabled.
        return CheckUtils.checkPassWordIsLegal(password) &&
                password.equals(confirmPassword);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The check mark and the Next button change together, so the mark is never shown while
            // Next is disabled.
            if (passwordIsLegal()) {
                ivCheck.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift
                // as it toggles.
                ivCheck.setVisibility(View.INVISIBLE);
                btnNext.setEnabled(false);
            }
        }
    };
}
