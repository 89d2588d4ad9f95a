/*
 * Shows the payment channel screen: a list of channels supplied by PaymentChannelPresenter, the
 * order total and a pay button. The activity renders and forwards. It hands itself to the
 * presenter as the view, installs the presenter's adapter, asks it to load channel data, and sends
 * pay taps to startPayment. The presenter calls back through the view methods to set the price,
 * toggle the pay button, show or hide the currency action sheet, raise approval or error dialogs,
 * or move to the booking success screen. onDestroy releases the presenter's reference before the
 * activity is torn down.
 */
package com.cyvavia.modules.payment.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.payment.PaymentDelegate;
import com.cyvavia.modules.order.book_success.BookingSuccessActivity;
import com.cyvavia.modules.payment.actionsheet.ActionSheet;
import com.cyvavia.modules.payment.presenters.IPaymentChannelPresenter;
import com.cyvavia.modules.payment.presenters.PaymentChannelPresenter;
import com.cyvavia.modules.payment.view_interfaces.IPaymentChannelView;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.DialogUtils;

/**
 * @see PaymentChannelPresenter
 */
public class PaymentChannelActivity extends NewTitleActivity implements IPaymentChannelView {
    @BindView(R.id.contentRecycler)
    RecyclerView contentRecycler;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private IPaymentChannelPresenter presenter;
    private ActionSheet currencyActionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channel);
        setTitle(1, R.string.payment);
        // WeChat payment is initialised first, before the presenter is built or any payment can
        // start.
        PaymentDelegate.initWeChatPayment(this);
        // The presenter must exist before setupRecycler, which reads its adapter, and before the
        // data request below.
        presenter = new PaymentChannelPresenter(this);
        setupRecycler();
        // Data is requested only after the adapter is attached, so whatever the presenter puts
        // into it has a recycler to appear in.
        presenter.requestToGetPaymentChannelData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 5, the payment request, shows progress; other
        // codes and cancelled results are ignored.
        if(resultCode == Activity.RESULT_OK) {
            // payment request
            if(requestCode == 5) {
                showProgress();
            }
        }
    }

    private void setupRecycler() {
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(presenter.getAdapter());
    }

    @Override
    public void setTotalPrice(String strPrice) {
        // strPrice must parse as a float: "120.5" is formatted with the presenter's currency sign,
        // while a non-numeric string throws NumberFormatException here.
        final String currency = CurrencyFormatUtil.formatWithSign(getActivity(), Float.parseFloat(strPrice), presenter.getCurrency());
        tvPrice.setText(currency);
    }

    @Override
    public void showActionSheet() {
        // A new sheet is made on each call and kept in the field so hideActionSheet can dismiss
        // it; that field stays null until showActionSheet has run once.
        currencyActionSheet = ActionSheet.getInstance(presenter);
        currencyActionSheet.show(getSupportFragmentManager(), "tagCurrency");
    }

    @Override
    public void hideActionSheet() {
        // Allowing state loss lets the dismissal go through even after the activity has saved its
        // instance state.
        currencyActionSheet.dismissAllowingStateLoss();
    }

    /**
     * 付款完成，跳到付款完畢畫面
     *
     * @param orderId 訂單編號
     */
    @Override
    public void moveToPaymentSuccessView(String orderId, String message) {
        startActivity(
                new Intent(this, BookingSuccessActivity.class)
                        .putExtra("id", orderId)
        );
        // Finishing removes the payment screen, so Back from the success screen does not return to
        // it.
        finish();
    }

    @Override
    public void setBottomActionEnabled(boolean enabled) {
        btnPay.setEnabled(enabled);
    }

    @OnClick(R.id.btn_pay)
    public void onClickBtnPay() {
        presenter.startPayment();
    }

    @Override
    public void popupNeedApproveAlert() {
        // Agreeing closes the dialog and calls requestToPay; disagreeing only closes it, so no
        // payment is requested.
        DialogUtils.showAlert(
                this,
                this.getString(R.string.guest_refund_policy),
                this.getString(R.string.booking_with_approve_text),
                this.getString(R.string.agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.requestToPay();
                    }
                },
                this.getString(R.string.disagree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void popupErrorAlert(int resId) {
        final String title = getString(R.string.attention);
        final String message = getString(resId);
        final String confirmText = getString(R.string.confirm);

        // Error alerts have a single confirm button, and confirming also finishes the activity, so
        // every error shown here ends the payment screen.
        DialogUtils.showAlert(
                this,
                title,
                message,
                confirmText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                },
                null,
                null
        );
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its reference to this view before super.onDestroy runs.
        presenter.releaseReference();
        super.onDestroy();
    }
}
