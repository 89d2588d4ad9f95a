/*
 * Shows the sign-in landing screen, offering email login, registration and four social sign-ins.
 * Login and sign-up taps go through the presenter, which calls back moveToAuthLoginView or
 * moveToAuthSignUpView. Both of those screens are started with request code 10, and an OK result
 * sends the user to the main screen. A social tap records platformName and then starts ShareSDK
 * authorization, which reports to the shared listener. The listener posts the social identity to
 * the server; success saves the user and opens the main screen, while specific error codes route
 * to a follow-up screen.
 */
package com.cyvavia.modules.auth.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.oauth.ShareSDKLoginDelegate;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthSocialLoginBody;
import com.cyvavia.modules.auth.login_signup.LoginActivity;
import com.cyvavia.modules.auth.login_signup.RegisterActivity;
import com.cyvavia.modules.auth.third_party.ThirdPartyBindEmailActivity;
import com.cyvavia.modules.auth.third_party.ThirdPartyNickNameActivity;
import com.cyvavia.modules.auth.third_party.ThirdPartyVerifyPhoneNumberActivity;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public class AuthHomeActivity extends BaseActivity implements IAuthHomeView {


    @BindView(R.id.signUpView)
    View signUpView;
    @BindView(R.id.loginView)
    View loginView;
    /**
     * Created in onCreate with this activity as its view; it supplies the click listeners for the
     * bottom bar.
     */
    private IAuthHomePresenter presenter;
    /**
     * Server-side platform name for the social login in progress. It is set on each third-party
     * tap and read by the listener when authorization completes, so the tap must assign it before
     * authorizing.
     */
    private String platformName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home_layout);
        // The presenter must exist before setupBottomBar, which asks it for the listeners.
        presenter = new AuthHomePresenter(this);
        setupBottomBar();
    }

    private void setupBottomBar() {
        loginView.setOnClickListener(presenter.getLoginBtnOnClickListener());
        signUpView.setOnClickListener(presenter.getSignUpBtnOnClickListener());
    }

    @Override
    public void moveToAuthLoginView() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Request code 10 is shared with the sign-up screen, so onActivityResult handles both
        // results the same way.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == 10 && resultCode == RESULT_OK) moveToMainActivity();
    }

    @Override
    public void moveToAuthSignUpView() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, 10);
    }

    @Override
    public void restartActivity() {
        Intent intent = new Intent(this, AuthHomeActivity.class);
        startActivity(intent);
        // Finishing after the start replaces this screen with a fresh instance instead of stacking
        // a second one.
        finish();
    }

    @Override
    public void moveToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the landing screen, so pressing back on the main screen does not return
        // here.
        finish();
    }

    @OnClick({R.id.ivWeChatView, R.id.ivWeiboView, R.id.ivFaceBookView, R.id.ivGoogleView})
    public void clickThirdPartyLogin(View view) {
        // Progress is hidden by the listener's onError or onCancel; onComplete does not hide it
        // here.
        showProgress();
        // Each case maps the SDK platform constant to the name sent to the server and stores it.
        // It then starts authorization with the same constant. An unknown id does nothing beyond
        // showing progress.
        switch (view.getId()) {
            case R.id.ivWeChatView:
                platformName = ShareSDKLoginDelegate.shareSdkApiSourceToPlatformName(Wechat.NAME);
                ShareSDKLoginDelegate.doAuthorize(Wechat.NAME, listener);
                break;
            case R.id.ivWeiboView:
                platformName = ShareSDKLoginDelegate.shareSdkApiSourceToPlatformName(SinaWeibo.NAME);
                ShareSDKLoginDelegate.doAuthorize(SinaWeibo.NAME, listener);
                break;
            case R.id.ivFaceBookView:
                platformName = ShareSDKLoginDelegate.shareSdkApiSourceToPlatformName(Facebook.NAME);
                ShareSDKLoginDelegate.doAuthorize(Facebook.NAME, listener);
                break;
            case R.id.ivGoogleView:
                platformName = ShareSDKLoginDelegate.shareSdkApiSourceToPlatformName(GooglePlus.NAME);
                ShareSDKLoginDelegate.doAuthorize(GooglePlus.NAME, listener);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the authorization outcome for whichever platform was tapped, relying on
     * platformName set by the tap.
     */
    PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            // Identity comes from the platform's stored account data. Email is taken from the
            // extra map only when the key exists; otherwise null is sent.
            String userId = platform.getDb().getUserId();
            String userName = platform.getDb().getUserName();
            String userIcon = platform.getDb().getUserIcon();
            String email = null;

            if (hashMap != null) {
                if (hashMap.containsKey("email"))
                    email = hashMap.get("email").toString();
            }

            Logger.e("devlog", "onComplete: " + email + " " + userId + " " + userName + " " + userIcon + " " + platformName);
            requestSocialLogin(email, platformName, userId, userIcon, userName);

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            hideProgress();
            Logger.e("devlog", "onError: " + platform.getName() + " " + throwable.toString());

            // Compares the throwable's string form with the exception class name, so a missing
            // WeChat client shows a localized message. Any other error shows its raw text.
            if ("cn.sharesdk.wechat.utils.WechatClientNotExistException".equals(throwable.toString())) {
                ToastUtils.safeMakeToast(AuthHomeActivity.this, R.string.weixin_fail, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.safeMakeToast(AuthHomeActivity.this, throwable.toString(), Toast.LENGTH_SHORT);
            }

        }

        @Override
        public void onCancel(Platform platform, int i) {
            hideProgress();
            Logger.e("devlog", "onError: " + platform.getName() + " Cancel");
        }
    };

    /**
     * Server error codes that processError turns into a follow-up screen; thirdPartyLoginWithCode
     * ignores any other code.
     */
    private static final int HAVE_EMAIL_NOT_REGISTER = 40110;
    private static final int HAVE_EMAIL_ALREADY_REGISTER = 40111;
    private static final int NO_EMAIL = 40112;

    /**
     * Only email, platform and social id go into the request. Avatar and nickname are kept so an
     * error can pass them on to the follow-up screen.
     */
    private void requestSocialLogin(String email, String platform, String socialId, String avatar, String nickName) {

        AuthSocialLoginBody body = new AuthSocialLoginBody(email, platform, socialId);

        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .authSocialLogin(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(this) {

                    @Override
                    public void processError(ErrorBean mErrorBean) {

                        Logger.e("devlog", "code: " + mErrorBean.getCode());

                        // On the error path, the code picks which screen completes the social
                        // signup, and all five values are carried over.
                        thirdPartyLoginWithCode(mErrorBean.getCode(), email, platform, socialId, avatar, nickName);
                    }

                    @Override
                    public void onResult(CommonDataBean<UserBean> dataBean) {

                        // Stores the returned user before opening the main screen.
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(dataBean);

                        Intent intent = new Intent(AuthHomeActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this screen and every other screen in the
                        // task, so back does not return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Maps NO_EMAIL to phone verification, HAVE_EMAIL_NOT_REGISTER to nickname entry and
     * HAVE_EMAIL_ALREADY_REGISTER to email binding. An unmatched code returns without starting
     * anything. Each screen receives the same five extras under the third_party_login_ keys.
     */
    private void thirdPartyLoginWithCode(int code, String email, String platform, String socialId, String avatar, String nickName) {

        Intent intent;

        switch (code) {
            case NO_EMAIL:
                intent = new Intent(AuthHomeActivity.this, ThirdPartyVerifyPhoneNumberActivity.class);
                break;
            case HAVE_EMAIL_NOT_REGISTER:
                intent = new Intent(AuthHomeActivity.this, ThirdPartyNickNameActivity.class);//填写nickname
                break;
            case HAVE_EMAIL_ALREADY_REGISTER:
                intent = new Intent(AuthHomeActivity.this, ThirdPartyBindEmailActivity.class);
                break;
            default:
                return;
        }

        intent.putExtra("third_party_login_platform", platform);
        intent.putExtra("third_party_login_avatar", avatar);
        intent.putExtra("third_party_login_nick_name", nickName);
        intent.putExtra("third_party_login_social_id", socialId);
        intent.putExtra("third_party_login_email",email);
        startActivity(intent);
    }
}
