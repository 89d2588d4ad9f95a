/*
 * Collects and confirms a password, then finishes either email registration or a password reset,
 * depending on register_type from the starting intent. Type 1 sends email, password, code and
 * nickname, saves the returned user and opens the welcome screen. Type 2 sends the code, address
 * and new password to the reset endpoint and returns to login with the address. Both edit boxes
 * share one watcher that enables Next only when the password passes the check and both entries
 * match. A show/hide button toggles both fields together.
 */
package com.cyvavia.modules.auth.login_signup;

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
import com.cyvavia.models.request_bodies.AuthRegisterInEmailBody;
import com.cyvavia.models.request_bodies.ForgetPasswordVerifyBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CheckUtils;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class CreatePasswordActivity extends TitledActivity {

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

  /**
   * 1 means registration and 2 means reset. The value is -1 when the extra is missing, in which
   * case Next sends nothing.
   */
  private int registerType;
  private String verifyCode;
  private String phoneOrMail;
  /**
   * Read from the intent only for registration; it stays null for resets.
   */
  private String nickName;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_password);
    init();
  }

  private void init() {
    Intent intent = getIntent();
    registerType = intent.getIntExtra("register_type", -1);
    if (registerType == 1) nickName = intent.getStringExtra("register_nick_name");
    verifyCode = intent.getStringExtra("register_verify_code");
    phoneOrMail = intent.getStringExtra("register_phone_or_mail");

    // Both fields use the same watcher, so editing either one re-checks the pair.
    etPassword.addTextChangedListener(textWatcher);
    etConfirmPassword.addTextChangedListener(textWatcher);
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Re-evaluated after every edit, so the check mark and the Next button always change
      // together.
      if (passwordIsLegal()) {
        ivCheck.setVisibility(View.VISIBLE);
        btnNext.setEnabled(true);
      } else {
        ivCheck.setVisibility(View.INVISIBLE);
        btnNext.setEnabled(false);
      }
    }
  };

  @OnClick(R.id.show_or_hide)
  public void clickShowOrHide(View view) {
    // The button label holds the toggle state: while it reads "show", the fields are masked.
    if (showOrHide.getText().toString().equals(getString(R.string.show))) {
      //密码可见
      showOrHide.setText(R.string.hide);
      // The plain text class without the password variation reveals the characters. The cursor is
      // then moved to the end of the existing text.
      etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      etPassword.setSelection(etPassword.getText().length());
      etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
      etConfirmPassword.setSelection(etConfirmPassword.getText().length());
    } else {
      //密码不可见
      showOrHide.setText(R.string.show);
      etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      etPassword.setSelection(etPassword.getText().length());
      etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      etConfirmPassword.setSelection(etConfirmPassword.getText().length());
    }
  }

  @OnClick(R.id.btn_next)
  public void clickNext() {
    // Any other value, including the -1 default, falls through without a request.
    switch (registerType) {
      case 1:
        Logger.d("devlog", "clickNext: " + phoneOrMail + " " + nickName + " " + registerType);
        requestRegisterInEmail();
        break;
      case 2:
        Logger.d("devlog", "clickNext: " + phoneOrMail + "  " + registerType);
        requestSetNewPassWord();
        break;
    }
  }

  private void requestSetNewPassWord() {

    // The new password is read at click time, after the watcher has confirmed that both fields
    // match.
    ForgetPasswordVerifyBody body = new ForgetPasswordVerifyBody(verifyCode, phoneOrMail, etPassword.getText().toString());

    NetworkManager.INSTANCE.createService(ICallService.class)
            .forgetPasswordVerify(body)
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                showProgress();
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CommonDataBean<CommonDataBean<UserBean>>>(this) {
              @Override
              public void onResult(CommonDataBean<CommonDataBean<UserBean>> userBeanCommonDataBean) {
                Logger.d("devlog", "onNext:  " + userBeanCommonDataBean.getCode());
                // Only the success callback navigates; errors are left to the subscriber.
                moveToLoginActivity();
              }
            });
  }

  private void requestRegisterInEmail() {
    AuthRegisterInEmailBody body = new AuthRegisterInEmailBody(phoneOrMail, etPassword.getText().toString(), verifyCode, nickName);

    NetworkManager.INSTANCE
            .createService(ICallService.class)
            .authRegisterEmailVerify(body)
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
              public void onResult(CommonDataBean<UserBean> userBeanCommonDataBean) {
                UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(userBeanCommonDataBean);
                moveToWelcomeActivity();
              }
            });
  }

  private void moveToLoginActivity() {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.putExtra("forget_password_email", phoneOrMail);
    // CLEAR_TOP means that if a login screen is already in the task, the screens above it,
    // including this one, are removed and that instance comes forward with the address extra.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  private void moveToWelcomeActivity() {
    Intent intent = new Intent(this, WelcomeActivity.class);
    startActivity(intent);
  }

  /**
   * Both conditions must hold: CheckUtils' rule for the first field, and exact equality with the
   * confirmation. Two empty fields are equal, so they still depend on the rule.
   */
  private boolean passwordIsLegal() {
    String password = etPassword.getText().toString();
    String confirmPassword = etConfirmPassword.getText().toString();
    return CheckUtils.checkPassWordIsLegal(password) && password.equals(confirmPassword);
  }

}
