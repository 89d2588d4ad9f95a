/*
 * Finishes a third-party sign-in by binding the social account to an existing email account, using
 * that account's password. The email, platform and social id arrive as intent extras. The email is
 * shown read-only, and all three are read again when the request is built. A text watcher enables
 * the login button only while the password has at least six characters. A click sends the bind
 * request and, on success, stores the returned user data and restarts the app at the main screen.
 */
package com.cyvavia.modules.auth.third_party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthSocialRegisterEmailBody;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ThirdPartyBindEmailActivity extends TitledActivity {

    /**
     * Minimum password length that enables the login button: 5 characters keeps it disabled, 6
     * enables it.
     */
    private static final int VERIFY_CODE_OR_PASSWORD_MINIMUM = 6;

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_bind_email);
        init();
    }

    private void init() {
        // Shows the email the social account will be bound to, read from the same extra that
        // socialBindEmail later sends.
        tvEmail.setText(getIntent().getStringExtra("third_party_login_email"));
        etPassword.addTextChangedListener(editTextWatcher);
    }

    @OnClick(R.id.btn_show)
    public void clickShowOrHide() {
        // The button's own label holds the state. While it reads the show string the password is
        // masked, so a click unmasks it and relabels the button hide, and the next click reverses
        // both.
        if (btnShow.getText().toString().equals(getString(R.string.show))) {
            btnShow.setText(R.string.hide);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the caret, so it is put back at the end of the
            // typed text.
            etPassword.setSelection(etPassword.getText().length());
        } else {
            btnShow.setText(R.string.show);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        socialBindEmail();
    }

    private void socialBindEmail() {

        String thirdPartyLoginEmail = getIntent().getStringExtra("third_party_login_email");
        String thirdPartyLoginPlatform = getIntent().getStringExtra("third_party_login_platform");
        String thirdPartyLoginSocialId = getIntent().getStringExtra("third_party_login_social_id");

        AuthSocialRegisterEmailBody body = new AuthSocialRegisterEmailBody(
                thirdPartyLoginEmail,
                thirdPartyLoginPlatform,
                thirdPartyLoginSocialId,
                etPassword.getText().toString());

        Logger.e("devlog", "socialBindEmail: " + thirdPartyLoginEmail + "\n" +
                thirdPartyLoginPlatform + "\n" +
                thirdPartyLoginSocialId);

        // A new request is built on each click. doOnSubscribe shows the progress indicator as soon
        // as it starts. Subscription and results both run on the main thread, so the progress call
        // and the success handler can touch views and start activities.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .authSocialBindEmail(body)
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
                        // User data is stored before navigation, so the main screen starts only
                        // after the save call has run.
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(result);
                        moveToMainActivity();
                    }
                });
    }

    private boolean inputIsLegal() {
        // Checks length only, not content.
        return (etPassword.getText().length() >= VERIFY_CODE_OR_PASSWORD_MINIMUM);
    }

    private void moveToMainActivity() {
        Intent intent = new Intent(ThirdPartyBindEmailActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the whole current task, so Back from the main screen
        // cannot return to this or earlier sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, so the button state always follows the current password
            // length.
            if (inputIsLegal()) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    };

}
