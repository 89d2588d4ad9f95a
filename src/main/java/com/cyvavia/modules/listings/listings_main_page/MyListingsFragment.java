/*
 * Lists the host's rows a page at a time through ListWithFooterAdapter, which reads them back
 * through the IListBinder methods here. requestList serves both refresh and load-more. data is the
 * one list everything shares: a refresh replaces it, a load-more appends to it, and isEndPage is
 * set from each answer. Deleting a request refreshes the list from its start.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvavia.R;
import com.cyvavia.common_components.dialogs.ConfirmDialog;
import com.cyvavia.framework.recycler.RecyclerBaseFragment;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The host's listings: the approved ones ("member/listings") or the listing requests
 * ("listing_requests"), as the subclass's isApproved() says. A tap opens ManageListingActivity on
 * the row, an approved listing by "listing_id" and a request by "id"; a long press on a request
 * offers to delete it.
 */
public abstract class MyListingsFragment extends RecyclerBaseFragment implements IListBinder {
    /**
     * The size of each page requested. A load-more asks for the next 10 rows after the ones
     * already held.
     */
    private static final int LIMIT = 10;
    /**
     * Null until the first answer. A refresh swaps in the answer's own page list rather than a
     * copy.
     */
    private List<PropertyBean> data;
    private ListWithFooterAdapter adapter;

    abstract Boolean isApproved();

    @Override
    protected void setupRecyclerView() {
        adapter = new ListWithFooterAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void requestList(final boolean isLoadMore) {
        // A load-more continues from the current row count. For example, with 20 rows held it
        // fetches offset 20, up to 10 rows.
        int offset = isLoadMore ? data.size() : 0;
        // The path chooses approved listings or requests; both are filtered to the signed-in
        // host's id.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getMyListing(isApproved() ? "member/listings" : "listing_requests",
                        "host_id,=," + UserInfoManager.get().getUserID(), LIMIT, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<PropertyBean>>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        // The views are touched after this line, so a fragment that is no longer
                        // resumed only has its progress hidden.
                        if (!isResume) return;
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(CommonPagedListBean<PropertyBean> bean) {
                        hideProgress();
                        if (!isResume) return;
                        List<PropertyBean> page = bean.getData();
                        // An empty page ends the list; on a refresh it also shows the empty layout.
                        if (page.size() == 0) {
                            // An empty page on a load-more keeps the rows already shown and only
                            // stops further paging.
                            isEndPage = true;
                            if (!isLoadMore) {
                                data = page;
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any page with rows clears isEndPage, even a short one such as 3 of
                            // 10. The end is found only when a later answer comes back empty.
                            isEndPage = false;
                            if (isLoadMore) {
                                data.addAll(page);
                            } else {
                                data = page;
                            }
                            emptyLayout.setVisibility(View.GONE);
                        }
                        // Both refresh indicators are cleared in either branch, so neither stays
                        // on.
                        adapter.notifyDataSetChanged();
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }
                });
    }

    @Override
    public boolean sizeNeedToShowFooter() {
        // The footer shows only with more than 10 rows, so with 11 or more.
        return data.size() > 10;
    }

    @Override
    public List getData() {
        return data;
    }

    @Override
    public View.OnClickListener getItemOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An approved listing goes to ManageListingActivity as "listing_id", which makes a
                // new copy of it; a request goes as "id" and opens directly.
                startActivity(new Intent(getActivity(), ManageListingActivity.class)
                        .putExtra(isApproved() ? "listing_id" : "id", data.get(position).getId()));
            }
        };
    }

    @Override
    public View.OnLongClickListener getItemOnLongClickListener(final int position) {
        // Approved listings get no long-press handler at all.
        if (isApproved()) return null;
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The id is read when the long press happens, before the dialog opens, so OK
                // deletes the row that was pressed.
                final String id = data.get(position).getId();
                ConfirmDialog.newInstance(getString(R.string.DeleteListingRequest), getString(R.string.DeleteListingRequestAlert))
                        .setOnclickListener(new ConfirmDialog.DialogOnclickListenerInterface() {
                            @Override
                            public void clickOK() {
                                // Runs only when the user taps OK; cancel sends nothing.
                                deleteListingRequest(id);
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).showDialog(getChildFragmentManager(), "delete");
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        };
    }

    private void deleteListingRequest(String id) {
        showProgress();
        NetworkManager.INSTANCE.createService(ICallService.class).deleteOneListing(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(getContext()) {
                    @Override
                    public void onResult(CodeAndSuccessBean bean) {
                        // The list is refreshed from offset 0 rather than having the row removed
                        // locally, so it matches the server.
                        requestList(false);
                    }
                });
    }
}
