/*
 * Shows the refund screen for one order. It reads the order id and an already-applied flag from
 * the launching intent, and shows either a "sent" label or a confirm button. Tapping the button
 * opens a confirmation dialog. Choosing OK sends the order id through the cancelOrder service
 * call, showing progress when the call is subscribed. On a result, the button is hidden and the
 * label is shown.
 */
package com.cyvavia.modules.order.apply_refund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.dialogs.ConfirmDialog;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.network_endpoints.ICallService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ApplyRefundActivity extends NewTitleActivity{
    @BindView(R.id.btn_confirm)Button btnConfirm;
    @BindView(R.id.tv_sent)TextView tvSent;

    /**
     * Taken from the intent extra "id". It is null if that extra is absent, and it is passed
     * unchanged to the cancelOrder request.
     */
    String orderID;
    /**
     * Defaults to false when the extra is missing. It only decides the starting visibility and is
     * not updated after a successful request.
     */
    boolean isAlreadyApplyRefund = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        setCenterTitle(getString(R.string.apply_for_refund));

        orderID = getIntent().getStringExtra("id");
        isAlreadyApplyRefund = getIntent().getBooleanExtra("already_apply_refund",false);

        // Exactly one of the label and the button is visible, so once a request is recorded the
        // screen offers no way to send another.
        if(isAlreadyApplyRefund) {
            tvSent.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }else{
            tvSent.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(){
        // Nothing is sent until the user picks OK; the cancel callback is empty, so dismissing the
        // dialog leaves the screen unchanged.
        ConfirmDialog.newInstance(getString(R.string.notice),getString(R.string.apply_for_refund_wenhao))
                .setOnclickListener(new ConfirmDialog.DialogOnclickListenerInterface() {
                    @Override
                    public void clickOK() {
                        requestCancelOrder();
                    }
                    @Override
                    public void clickCancle() {
                    }
                })
                .showDialog(getSupportFragmentManager(),"applyRefund");
    }

    /**
     * Sends the refund request through the cancelOrder call of ICallService, using the order id
     * read in onCreate.
     */
    private void requestCancelOrder() {
        NetworkManager.INSTANCE.createService(ICallService.class).cancelOrder(orderID)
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
                    public void onResult(CodeAndSuccessBean result) {
                        // Puts the screen into the same state as when it is opened with the
                        // already-applied flag set.
                        tvSent.setVisibility(View.VISIBLE);
                        btnConfirm.setVisibility(View.GONE);
                    }
                });
    }
}
