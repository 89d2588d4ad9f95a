/*
 * Lists the vouchers the user can use, in one of two modes chosen by the "from_drawer" intent
 * extra. In drawer mode it loads all available vouchers, and its left button opens the
 * invalid-voucher list. In booking mode it loads the vouchers valid for the order given in the
 * "id" extra, and its left button returns RESULT_OK with no voucher. Selecting a voucher returns
 * its id as "voucher_id" and finishes. It overrides init and refreshVoucherList but reuses
 * VoucherActivity's onCreate, list setup and handleResult.
 */
package com.cyvavia.modules.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.VoucherBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.network_endpoints.ICallService;

import rx.android.schedulers.AndroidSchedulers;

public class ValidVoucherActivity extends VoucherActivity {
    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.openRulesButton)
    Button openRulesButton;


    protected String orderId;
    /**
     * Defaults to true, so a launch without the extra behaves as drawer mode.
     */
    protected boolean openFromDrawer = true;
    /**
     * Starts as an empty string, but init replaces it with the "voucher_id" extra, which is null
     * when that extra is absent.
     */
    String selectedVoucherId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRightBtnTextId() {
        return R.string.add;
    }

    /**
     * Called from VoucherActivity.onCreate before setupRecyclerView, so this layout must also
     * contain the recyclerview and noResultView views the base class uses.
     */
    @Override
    void init() {
        setContentView(R.layout.activity_voucher_valid);
        setTitle(1, R.string.voucher);
        // orderId is read in both modes but used only by the booking-mode request.
        orderId = getIntent().getStringExtra("id");

        openFromDrawer = getIntent().getBooleanExtra("from_drawer", true);
        if (openFromDrawer) {
            leftButton.setText(R.string.check_invalid_vouchers);
        } else {
            leftButton.setText(R.string.do_not_use_voucher);
        }
        selectedVoucherId = getIntent().getStringExtra("voucher_id");
    }

    /**
     * onResume runs after onCreate, so on first show the list is requested by both. Later resumes,
     * such as returning from AddVoucherActivity, reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshVoucherList();
    }

    @Override
    void refreshVoucherList() {
        showProgress();
        // Drawer mode asks for "available" vouchers, with "1024" as the second argument. Booking
        // mode asks only for the vouchers valid for orderId. Both paths pass the response to
        // handleResult.
        if (openFromDrawer) {
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .getValidVoucherList("available", "1024")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonPagedListBean<VoucherBean>>(this) {
                        @Override
                        public void onResult(CommonPagedListBean<VoucherBean> voucherBeanCommonPagedListBean) {
                            handleResult(voucherBeanCommonPagedListBean);
                        }
                    });
        } else {
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .getValidVoucherForOrder(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonPagedListBean<VoucherBean>>(this) {
                        @Override
                        public void onResult(CommonPagedListBean<VoucherBean> voucherBeanCommonPagedListBean) {
                            handleResult(voucherBeanCommonPagedListBean);
                        }
                    });
        }
    }

    /**
     * Opens AddVoucherActivity without expecting a result; a newly added voucher appears through
     * the reload in onResume.
     */
    @Override
    protected void onRightBtnClick(MenuItem menuItem) {
        startActivity(new Intent(this, AddVoucherActivity.class));
    }

    @OnClick(R.id.leftButton)
    void onLeftButtonClick() {
        if (openFromDrawer) {
            startActivity(new Intent(this, VoucherActivity.class));
        } else {
            // Returns RESULT_OK with an empty Intent, so the caller gets no voucher_id extra.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @OnClick(R.id.openRulesButton)
    void onOpenRulesButtonClick() {
        startActivity(new Intent(this, VoucherRulesActivity.class));
    }

    @Override
    public Boolean isValidVoucher() {
        return true;
    }

    @Override
    public void onSelectVoucher(String voucherId) {
        // The field is updated before the redraw, so selectedVoucherId already reports the new id
        // while the adapter refreshes.
        selectedVoucherId = voucherId;
        adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("voucher_id", voucherId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Booking mode is exactly the non-drawer mode.
     */
    @Override
    public Boolean isOpenFromBooking() {
        return !openFromDrawer;
    }

    @Override
    public String selectedVoucherId() {
        return selectedVoucherId;
    }
}
