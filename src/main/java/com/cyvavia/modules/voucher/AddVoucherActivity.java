/*
 * Lets the user type a voucher code and send it to the server. Empty input is rejected with a
 * toast before any request is made. Otherwise a progress view is shown, the code is sent through
 * addVoucherCoupon, and the screen finishes once a result arrives on the main thread.
 */
package com.cyvavia.modules.voucher;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.network_endpoints.ICallService;

import rx.android.schedulers.AndroidSchedulers;

public class AddVoucherActivity extends NewTitleActivity {

    @BindView(R.id.edit_code)
    EditText editText;
    @BindView(R.id.addVoucherBtn)
    Button addVoucherBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_add);
        setTitle(1, R.string.add_voucher);
    }

    @OnClick(R.id.addVoucherBtn)
    void onAddButtonClick() {
        String code = editText.getText().toString();
        // Only the empty string is rejected; the text is not trimmed, so a code made only of
        // spaces is sent as typed.
        if (code.length() == 0) {
            Toast.makeText(this, R.string.empty_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Progress is shown here, before subscribing, rather than in doOnSubscribe as
        // SettingsActivity does.
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class)
                .addVoucherCoupon(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                    @Override
                    public void onResult(CodeAndSuccessBean codeAndSuccessBean) {
                        // Finishing happens only in onResult; this subscriber adds no error
                        // handling of its own.
                        finish();
                    }
                });
    }
}
