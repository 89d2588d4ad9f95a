/*
 * Shows the user's unavailable vouchers in a RecyclerView, with a text view shown in its place
 * when the list is empty. onCreate runs init, setupRecyclerView and refreshVoucherList in that
 * order. ValidVoucherActivity overrides init and refreshVoucherList but shares the rest. Each
 * loader passes its response to handleResult, which stores the list in vouchers, where getVouchers
 * reads it. The IVoucherBinder answers here describe the invalid list: not valid, not from a
 * booking, no selection, and a selection is ignored.
 */
package com.cyvavia.modules.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.VoucherBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class VoucherActivity extends NewTitleActivity implements IVoucherBinder {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.noResultView)
    TextView noResultView;
    /**
     * Created in setupRecyclerView, so it is null until onCreate has run that step.
     */
    VoucherAdapter adapter;
    /**
     * Null until the first response arrives; each response replaces it as a whole.
     */
    List<VoucherBean> vouchers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because it sets the layout whose views setupRecyclerView uses.
        init();
        setupRecyclerView();
        refreshVoucherList();
    }

    void init() {
        setContentView(R.layout.activity_fix_list);
        setTitle(1, R.string.invalid_voucher);
    }

    void refreshVoucherList() {
        showProgress();
        // Requests "unavailable" vouchers, with 0 and "10" as the other two arguments.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getInValidVoucherList("unavailable", 0, "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<VoucherBean>>(this) {
                    @Override
                    public void onResult(CommonPagedListBean<VoucherBean> voucherBeanCommonPagedListBean) {
                        handleResult(voucherBeanCommonPagedListBean);
                    }
                });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VoucherAdapter(this);
        recyclerView.setAdapter(adapter);
        // The empty view starts hidden until a response decides which view to show.
        noResultView.setVisibility(View.GONE);
    }

    /**
     * Returns true and shows the empty text when the list is null or empty. The message depends on
     * isValidVoucher, so each subclass gets its own text. Otherwise it makes the list visible and
     * returns false.
     */
    boolean showNoResultView(List<VoucherBean> vouchers) {
        if (vouchers == null || vouchers.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            noResultView.setText(isValidVoucher() ? R.string.no_valid_voucher : R.string.no_invalid_voucher);
            return true;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            return false;
        }
    }

    void handleResult(CommonPagedListBean<VoucherBean> voucherBeanCommonPagedListBean) {
        // If getData returns null, showNoResultView treats it as an empty list.
        VoucherActivity.this.vouchers = voucherBeanCommonPagedListBean.getData();

        // The adapter is notified only for a non-empty list. For an empty one it keeps its old
        // rows, but the RecyclerView is hidden.
        if (!showNoResultView(vouchers)) {
            adapter.notifyDataSetChanged();
            adapter.notifyLoadMoreDone();
        }
    }

    @Override
    public List<VoucherBean> getVouchers() {
        return vouchers;
    }

    @Override
    public Boolean isValidVoucher() {
        return false;
    }

    @Override
    public void onSelectVoucher(String voucherId) {
    }

    @Override
    public Boolean isOpenFromBooking() {
        return false;
    }

    @Override
    public String selectedVoucherId() {
        return null;
    }
}
