/*
 * Screen where the user enters a nickname, reached by three paths chosen by the integer
 * register_type extra. init reads the extras that the current path needs and watches the text box,
 * so that the finish button is enabled only while it holds text. clickFinish branches on the same
 * type. Path 0 registers by phone, saves the returned user and opens WelcomeActivity. Path 1 hands
 * everything on to CreatePasswordActivity. Path 3 sets the nickname on the server and restarts at
 * MainActivity.
 */
package com.cyvavia.modules.auth.login_signup;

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
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.AuthRegisterInPhoneBody;
import com.cyvavia.models.request_bodies.NickNameBody;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 注册完善昵称的界面
 * - 0. 手机号注册进入 1. 用户名注册进入 3. 设置资料进入
 */
public class NickNameActivity extends TitledActivity {
	/**
	 * Filled, along with btnFinish, by NickNameActivity_ViewBinding.
	 */
	@BindView(R.id.et_nickname)
	EditText etNickname;
	@BindView(R.id.btn_finish)
	Button   btnFinish;

	/**
	 * Set once in init; any value other than 0, 1 or 3, including the -1 used when the extra is
	 * absent, makes clickFinish do nothing.
	 */
	private int registerType;

	/**
	 * Read for every entry type but only passed on by paths 0 and 1.
	 */
	private String verifyCode;
	private String phoneOrMail;
	/**
	 * Only filled for type 0; registerInPhone drops its first character.
	 */
	private String countryCode;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name);

		init();
	}


	private void init() {
		Intent intent = getIntent();
		registerType = intent.getIntExtra("register_type", -1);
		switch (registerType) {
			case 0: // 手机号注册进入
				countryCode = intent.getStringExtra("register_country");
				phoneOrMail = intent.getStringExtra("register_phone_or_mail");
				break;
			case 1: // 用户名注册进入
				phoneOrMail = intent.getStringExtra("register_phone_or_mail");
				break;
			case 3: // 设置资料进入
				setNavigationIcon(null);
				break;
		}

		verifyCode = intent.getStringExtra("register_verify_code");

		// The watcher fires only on edits, so until the first change the button keeps whatever
		// enabled state the layout gives it.
		etNickname.addTextChangedListener(textWatcher);
	}


	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// isEmpty only checks for zero length, so a nickname made of spaces still enables the
			// button.
			if (TextUtils.isEmpty(etNickname.getText())) {
				btnFinish.setEnabled(false);
			} else {
				btnFinish.setEnabled(true);
			}
		}
	};


	@OnClick(R.id.btn_finish)
	public void clickFinish() {
		switch (registerType) {
			case 0: // 手机号注册进入
				registerInPhone();
				break;
			case 1: // 用户名注册进入
				// This path makes no request; the nickname travels to the next screen as an extra,
				// along with the code and the account.
				Intent intent = new Intent(NickNameActivity.this, CreatePasswordActivity.class);
				intent.putExtra("register_type", registerType);
				intent.putExtra("register_verify_code", verifyCode);
				intent.putExtra("register_phone_or_mail", phoneOrMail);
				intent.putExtra("register_nick_name", etNickname.getText().toString());
				startActivity(intent);
				break;
			case 3: // 设置资料进入
				setNickName();
				break;
		}
	}


	/**
	 * 手机号注册
	 */
	private void registerInPhone() {
		// substring(1) drops the first character of the country code, e.g. "+44" becomes "44".
		AuthRegisterInPhoneBody authRegisterInPhoneBody = new AuthRegisterInPhoneBody(phoneOrMail, countryCode.substring(1), verifyCode, etNickname.getText().toString());
		NetworkManager.INSTANCE
				.createService(ICallService.class)
				.authRegisterInPhone(authRegisterInPhoneBody)
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						NickNameActivity.this.showProgress();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(this) {
					@Override
					public void onResult(CommonDataBean<UserBean> registerBean) {
						UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(registerBean); // 保存用户信息
						moveToWelcomeActivity();
					}
				});
	}


	/**
	 * 设置昵称
	 */
	private void setNickName() {
		NickNameBody nickNameBody = new NickNameBody(etNickname.getText().toString());
		NetworkManager.INSTANCE
				.createService(ICallService.class)
				.setNickName(nickNameBody)
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						NickNameActivity.this.showProgress();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
					@Override
					public void onResult(CommonDataBean<UserInfoBean> infoBean) {
						Logger.d("devtag", "onNext:  " + infoBean.getData().getNickName() + " " + infoBean.getCode());
						moveToMainActivity();  // 直接去主界面并且清除所有之前的Activity
					}
				});
	}


	/**
	 * 转移去主页，并且清除所有之前的Activity
	 */
	private void moveToMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the current task first, so Back from
		// MainActivity does not return to this screen or to earlier ones.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}


	/**
	 * 转移去欢迎页面
	 */
	private void moveToWelcomeActivity() {
		// No flags are set, so this activity stays on the back stack beneath WelcomeActivity.
		startActivity(new Intent(this, WelcomeActivity.class));
	}

}
