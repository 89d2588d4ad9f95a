/*
 * Lets the user confirm or change the contact phone number on their profile. An SMS code is
 * requested for the entered number; the code is then verified, and on success the number is saved
 * through a profile update. If the stored number is already confirmed and unchanged, finishing
 * skips the network entirely. A countdown disables the send button between requests, and the
 * timerIsRunning flag and the text watcher together decide when the button is enabled. On success
 * the activity returns RESULT_OK to its caller.
 */
package com.cyvavia.modules.order.supplement_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.AuthLoginPhoneVerifyBody;
import com.cyvavia.models.request_bodies.ContactPhoneRequestCodeBody;
import com.cyvavia.models.request_bodies.UpdateUserInfoBody;
import com.cyvavia.modules.country_pick.CountryPickerActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.CountryUtils;
import com.cyvavia.support.utils.RxTimerUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;

public class SupplementPhoneNumberActivity extends NewTitleActivity {
    /**
     * Passed to RxTimerUtils.countdown as the length of the resend lockout.
     */
    private static final int SEND_SMS_INTERVAL = 60;
    /**
     * Used as the exact required length of the verification code, not as a lower bound.
     */
    private static final int VERIFY_CODE_OR_PASSWORD_MINIMUM = 6;
    @BindView(R.id.tv_country_code) CountrySelectView tvCountryCode;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_phone_verify_code) EditText etPhoneVerifyCode;
    @BindView(R.id.btn_send) Button btnSend;
    @BindView(R.id.btn_change) Button btnChange;
    @BindView(R.id.btn_finish) Button btnFinish;
    @BindView(R.id.rlVerifyContainer) RelativeLayout verifyContainer;
    private Subscription mSubscription;
    /**
     * True from the moment a countdown starts until it completes. While set, typing a number
     * cannot re-enable the send button.
     */
    private boolean timerIsRunning = false;
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled only when a number is entered and no countdown is running. For
            // example, clearing the field mid-countdown keeps it disabled.
            if (TextUtils.isEmpty(etPhone.getText()) || timerIsRunning) {
                btnSend.setEnabled(false);
            } else btnSend.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_phone_number);
        setCenterTitle(getString(R.string.confirm_your_infromation));
        tvCountryCode.setCountry(CountryUtils.getDefaultCountry());
        etPhone.addTextChangedListener(phoneWatcher);
        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
        // For an already confirmed number, the form starts hidden behind the change button and
        // pre-filled. The stored country code is a string and must parse as an integer.
        if (userInfoLocalBean.isPhoneConfirmed()) {
            verifyContainer.setVisibility(View.GONE);
            btnChange.setVisibility(View.VISIBLE);
            tvCountryCode.setCode(Integer.parseInt(userInfoLocalBean.getContactCountryCode()));
            etPhone.setText(userInfoLocalBean.getContactPhoneNumber());
        } else {
            verifyContainer.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // This is the same request code used in selectCountry. The picked country is
                // applied only when the picker returns RESULT_OK.
                case 9:
                    tvCountryCode.onActivityReturn(data);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_country_code)
    public void selectCountry() {

        startActivityForResult(new Intent(this, CountryPickerActivity.class), 9);
    }

    @OnClick(R.id.btn_send)
    public void clickSendMobileVerifyCode() {
        // The countdown starts before the number is checked, so the button stays locked for the
        // interval even if the request is then rejected as invalid.
        startSendVerifyCodeTimer(SEND_SMS_INTERVAL);
        requestMobileVerifyCode();
    }

    @OnClick(R.id.btn_change)
    public void clickChangePhone() {
        verifyContainer.setVisibility(View.VISIBLE);
        btnChange.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish() {
        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
        // A confirmed number that is unchanged finishes at once with RESULT_OK. Both the number
        // and the country code must match, and the country code is compared as text: a stored "44"
        // matches phone code 44.
        if (userInfoLocalBean.isPhoneConfirmed() && userInfoLocalBean.getContactPhoneNumber().equals(etPhone.getText().toString()) && userInfoLocalBean.getContactCountryCode().equals(Integer.toString(tvCountryCode.phoneCode))) {
            setResult(RESULT_OK);
            finish();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.safeMakeToast(this, R.string.phone_number_can_not_be_empty, Toast.LENGTH_SHORT);
        } else {
            // invoke verify otp API
            if (etPhoneVerifyCode.getText().length() != VERIFY_CODE_OR_PASSWORD_MINIMUM) {
                ToastUtils.safeMakeToast(this, R.string.the_verification_code_must_be_6_digits, Toast.LENGTH_SHORT);
                return;
            }
            verifyWithCode();
        }
    }

    private void startSendVerifyCodeTimer(int time) {
        timerIsRunning = true;
        // The subscription is kept so onDestroy can stop the countdown.
        mSubscription = RxTimerUtils.countdown(time).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                // When the countdown ends, Send is re-enabled only if a number is still entered,
                // and its label goes back to the plain send text.
                if (!TextUtils.isEmpty(etPhone.getText().toString()))
                    btnSend.setEnabled(true);
                btnSend.setText(R.string.send);
                timerIsRunning = false;
            }

            @Override
            public void onError(Throwable e) {        }

            @Override
            public void onNext(Integer remaining) {
                // Each tick shows the remaining count on the button and keeps it disabled, but
                // only while the button is visible.
                if (btnSend.getVisibility() == View.VISIBLE) {
                    btnSend.setEnabled(false);
                    btnSend.setText(String.format(Locale.getDefault(), getString(R.string.resend_text), remaining));
                }
            }
        });
    }

    private void requestMobileVerifyCode() {
        Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhone.getText().toString());
        // buildPhoneNumber gives null for input it cannot turn into a number. In that case a toast
        // is shown and no request is sent.
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }

        // The national number and the country code are sent as separate decimal strings. For
        // country code 44, the body carries "44".
        ContactPhoneRequestCodeBody contactPhoneRequestCodeBody = new ContactPhoneRequestCodeBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()));

        NetworkManager.INSTANCE.createService(ICallService.class).addContactRequestCode(contactPhoneRequestCodeBody).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showProgress();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        ToastUtils.safeMakeToast(SupplementPhoneNumberActivity.this, getString(R.string.send_successfully), Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Verifies the entered code, then saves the same number and country code to the profile in a
     * second call. The user info is stored locally, and the activity closes only if both calls
     * succeed.
     */
    private void verifyWithCode() {
        Phonenumber.PhoneNumber phoneNumber = CountryUtils.buildPhoneNumber(tvCountryCode, etPhone.getText().toString());
        if (phoneNumber == null) {
            ToastUtils.safeMakeToast(this, getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT);
            return;
        }
        final AuthLoginPhoneVerifyBody authLoginPhoneVerifyBody = new AuthLoginPhoneVerifyBody(String.valueOf(phoneNumber.getNationalNumber()), String.valueOf(phoneNumber.getCountryCode()), etPhoneVerifyCode.getText().toString());

        // defer creates the verify call only when the chain is subscribed, so the progress
        // indicator shown in doOnSubscribe appears before the request starts.
        Observable.defer(new Func0<Observable<Result<CodeAndSuccessBean>>>() {
            @Override
            public Observable<Result<CodeAndSuccessBean>> call() {
                return NetworkManager.INSTANCE.createService(ICallService.class).verifyOnly(authLoginPhoneVerifyBody);
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showProgress();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Result<CodeAndSuccessBean>, Observable<Result<CommonDataBean<UserInfoBean>>>>() {
                    // A failed verification is handed on for the subscriber to show, and nothing is
                    // saved. The profile update reuses the same number and country code that were
                    // sent for verification.
                    @Override
                    public Observable<Result<CommonDataBean<UserInfoBean>>> call(Result<CodeAndSuccessBean> codeAndSuccessBeanResult) {
                        // A transport failure is carried on as an error Result of the update's
                        // type, so one subscriber handles failures from both calls.
                        if (codeAndSuccessBeanResult.isError()) {
                            return Observable.just(Result.<CommonDataBean<UserInfoBean>>error(codeAndSuccessBeanResult.error()));
                        }
                        // Any status of 300 or more counts as a failed verification. Its error
                        // body and raw response are kept but re-typed to the update's result type.
                        if (codeAndSuccessBeanResult.response().code() >= 300) {
                            return Observable.just(Result.response(Response.<CommonDataBean<UserInfoBean>>error(
                                    codeAndSuccessBeanResult.response().errorBody(), codeAndSuccessBeanResult.response().raw())));
                        }
                        UpdateUserInfoBody updateBody = new UpdateUserInfoBody();
                        updateBody.setContactPhoneCountryCode(authLoginPhoneVerifyBody.getCountryCode());
                        updateBody.setContactPhoneNumber(authLoginPhoneVerifyBody.getPhoneNumber());

                        return NetworkManager.INSTANCE.createService(ICallService.class).updateUserInfoHandleError(updateBody);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
            @Override
            public void onResult(CommonDataBean<UserInfoBean> bean) {
                // Only a successful update reaches here. The returned user info is saved before
                // RESULT_OK is set and the activity closes.
                UserInfoSaveUtils.updateUserInfo(bean.getData());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks no longer touch this activity's views after
        // it is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
