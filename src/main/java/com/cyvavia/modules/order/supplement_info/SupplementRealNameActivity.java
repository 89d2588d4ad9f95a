/*
 * Collects the guest's real name, prefilled from the stored user, and sends it to the server as a
 * profile update. Two boolean intent extras, read in onCreate, show the contact-phone row and the
 * terms row and switch on their checks; with neither, only the names are checked. The phone is not
 * typed here: its row opens the phone screen, and onResume shows the stored number once it is
 * confirmed. onClickFinish runs all its checks before any request, and only the server's success
 * answer ends the screen.
 */
package com.cyvavia.modules.order.supplement_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.UpdateUserInfoBody;
import com.cyvavia.modules.auth.login_signup.TermsActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.ToastUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * The step before a booking is submitted: the guest confirms the real name on the booking. A
 * listing from the "CLC" source ("is_carlac") also needs a verified contact phone, and one that
 * needs service terms ("need_service_term") needs the guest to agree to them. The screen finishes
 * with RESULT_OK once the name is saved to the profile.
 */
public class SupplementRealNameActivity extends NewTitleActivity {
    @BindView(R.id.et_first_name) EditText etFirstName;
    @BindView(R.id.et_last_name) EditText etLastName;
    @BindView(R.id.contact_phone_layout) RelativeLayout contactPhoneLayout;
    @BindView(R.id.tv_contact_phone) TextView tvContactPhone;
    @BindView(R.id.service_term_layout) LinearLayout serviceTermLayout;
    @BindView(R.id.cb_service_term) CheckBox cbServiceTerm;

    /**
     * Both are false when the extra is absent, which hides that row and skips its check in
     * onClickFinish.
     */
    private boolean isCarlac;
    private boolean needServiceTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_real_name);
        setCenterTitle(getString(R.string.confirm_your_infromation));
        isCarlac = IntentUtils.optBoolean(this, "is_carlac", false);
        needServiceTerm = IntentUtils.optBoolean(this, "need_service_term", false);
        UserInfoLocalBean user = UserInfoManager.get();
        etFirstName.setText(user.getFirstName());
        etLastName.setText(user.getLastName());
        contactPhoneLayout.setVisibility(isCarlac ? View.VISIBLE : View.GONE);
        serviceTermLayout.setVisibility(needServiceTerm ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again after the phone screen, which saves the verified number locally.
        UserInfoLocalBean user = UserInfoManager.get();
        if (user.isPhoneConfirmed()) {
            // With country code "1" and number "5551234567" stored, the row reads "+1 5551234567";
            // until the phone is confirmed it shows the Add label.
            tvContactPhone.setText(String.format("+%s %s", user.getContactCountryCode(), user.getContactPhoneNumber()));
        } else {
            tvContactPhone.setText(R.string.add);
        }
    }

    @OnClick(R.id.contact_phone_layout)
    public void onClickContactPhone() {
        // No result is awaited; a number confirmed on that screen is picked up when this one
        // resumes.
        startActivity(new Intent(this, SupplementPhoneNumberActivity.class));
    }

    @OnClick(R.id.tv_service_term)
    public void onClickServiceTerm() {
        startActivity(new Intent(this, TermsActivity.class).putExtra("need_service_term", needServiceTerm));
    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish() {
        // Trimmed, so a name of only spaces counts as empty and is refused.
        final String firstName = etFirstName.getText().toString().trim();
        final String lastName = etLastName.getText().toString().trim();
        // The checks run in order (names, then phone, then terms), and only the first that fails
        // is shown; nothing is sent until all of them pass.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            ToastUtils.safeMakeToast(this, R.string.real_name_can_not_be_empty, Toast.LENGTH_SHORT);
        } else if (isCarlac && !UserInfoManager.get().isPhoneConfirmed()) {
            ToastUtils.safeMakeToast(this, R.string.contact_phone_needed, Toast.LENGTH_SHORT);
        } else if (needServiceTerm && !cbServiceTerm.isChecked()) {
            ToastUtils.safeMakeToast(this, R.string.agree_service_term_first, Toast.LENGTH_SHORT);
        } else {
            // Only the two names go in the body; neither the phone nor the terms choice is sent
            // with it.
            UpdateUserInfoBody body = new UpdateUserInfoBody();
            body.setFirstName(firstName);
            body.setLastName(lastName);
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .updateUserInfo(body)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The subscribeOn on the main thread further down makes this run
                            // there, so the dialog is shown from the UI thread before the request
                            // starts.
                            showProgress();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
                        @Override
                        public void onResult(CommonDataBean<UserInfoBean> bean) {
                            // The user the server returned is handed on for local saving before
                            // RESULT_OK is set.
                            UserInfoSaveUtils.updateUserInfo(bean.getData());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
