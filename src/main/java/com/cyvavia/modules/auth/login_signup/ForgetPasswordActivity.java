/*
 * Lets a user ask for a password-reset code by email. The Verify button is enabled only while the
 * email field holds a valid address; a watcher rechecks this on every edit. A click posts the
 * address to the reset-code endpoint and shows progress when the request is subscribed. When the
 * response arrives, a success toast appears and the verify-code screen opens with the same
 * address.
 */
package com.cyvavia.modules.auth.login_signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.request_bodies.ForgetPasswordRequestCodeBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CheckUtils;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ForgetPasswordActivity extends TitledActivity {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        init();
    }

    /**
     * The watcher is a field initializer, so it already exists when onCreate calls this. The bound
     * views must be set by then, because init uses etEmail right after setContentView.
     */
    private void init() {
        etEmail.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.btn_verify)
    public void clickVerify() {
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        // The address is sent exactly as typed. The watcher only enables the button, so no further
        // check happens here.
        ForgetPasswordRequestCodeBody body =
                new ForgetPasswordRequestCodeBody(etEmail.getText().toString());
        // Placing subscribeOn(mainThread) below doOnSubscribe makes the showProgress action run on
        // the UI thread.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .forgetPasswordRequestCode(body)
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
                    public void onResult(CodeAndSuccessBean beans) {
                        Logger.d("jordan", "isSuccess:  " + beans.isSuccess() + " " + beans.getCode());

                        ToastUtils.safeMakeToast(ForgetPasswordActivity.this,
                                getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                        // Opens the next screen only from onResult. An error response never
                        // advances the user.
                        moveToVerifyCodeActivity();
                    }
                });
    }

    private void moveToVerifyCodeActivity() {
        // register_type 2 tells VerifyCodeActivity which flow it is in. The address is read from
        // the field again at this point, so it is whatever the field holds when the response
        // arrives.
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("register_type", 2);
        intent.putExtra("register_phone_or_mail", etEmail.getText().toString());
        startActivity(intent);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (CheckUtils.isEmail(etEmail.getText().toString())) {
                btnVerify.setEnabled(true);
            } else {
                btnVerify.setEnabled(false);
            }
        }
    };

}
