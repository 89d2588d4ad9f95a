/*
 * Loads a paged list of orders from the pendingList endpoint and shows it in a RecyclerView
 * through PendingListAdapter. Subclasses supply only the filter string. The adapter reads rows,
 * click handlers and the footer decision back through IPendingListInterface. A refresh requests
 * offset 0 and replaces the held list, while load-more requests from the current list size and
 * appends to it. setupRecyclerView must run before requestList, because both response callbacks
 * use the adapter, and the results also update the base class's isEndPage, emptyLayout and
 * refreshView.
 */
package com.cyvavia.modules.order.pending.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvavia.framework.recycler.RecyclerBaseFragment;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.modules.order.pending.Interface.IPendingListInterface;
import com.cyvavia.modules.order.pending.activity.PendingRequestDetailActivity;
import com.cyvavia.modules.order.pending.adapter.PendingListAdapter;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public abstract class AbstractPendingListFragment extends RecyclerBaseFragment implements IPendingListInterface {
    /**
     * Null until the first non-empty page arrives, and set back to null when a refresh comes back
     * empty. Load-more appends to it, and getData hands this same list to the adapter.
     */
    private List<OrderBean> data;
    private PendingListAdapter adapter;

    @Override
    protected void setupRecyclerView() {
        adapter = new PendingListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void requestList(final boolean isLoadMore) {
        // A refresh always starts at 0, and load-more continues after the rows already held. For
        // example, with 20 orders held, load-more asks for offset 20.
        int offset = isLoadMore ? data.size() : 0;

        NetworkManager.INSTANCE.createService(ICallService.class).pendingList(getQueryString(), offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<OrderBean>>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        // The progress indicator is hidden even when the fragment is not resumed,
                        // but the views are then left alone.
                        if (!isResume) return;
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(CommonPagedListBean<OrderBean> bean) {
                        hideProgress();
                        // A result that arrives while the fragment is not resumed is dropped, so
                        // the held list stays unchanged.
                        if (!isResume) return;
                        List<OrderBean> data = bean.getData();
                        // An empty page ends paging. The last item position is redrawn so it can
                        // reflect the new isEndPage value.
                        if (data.size() == 0) {
                            isEndPage = true;
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                            // Empty load-more pages keep the rows already shown. Only an empty
                            // refresh clears them and reveals the empty layout.
                            if (!isLoadMore) {
                                // A refresh drops the held list, so no rows are shown.
                                AbstractPendingListFragment.this.data = null;
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            isEndPage = false;
                            if (isLoadMore) {
                                // Load-more adds the new page to the end of the held list, while a
                                // refresh below takes the response list itself as the new list.
                                AbstractPendingListFragment.this.data.addAll(data);
                            } else {
                                AbstractPendingListFragment.this.data = data;
                            }
                            emptyLayout.setVisibility(View.GONE);
                        }
                        // Both the empty and non-empty branches end here: the adapter redraws, the
                        // pull-to-refresh spinner stops, and the load-more state is reset.
                        adapter.notifyDataSetChanged();
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }
                });
    }

    protected abstract String getQueryString();

    @Override
    public boolean sizeNeedToShowFooter() {
        // The footer appears only past ten items. With 11 items it shows, and with exactly 10 it
        // does not.
        return adapter.getItemCount() > 10;
    }

    @Override
    public List<OrderBean> getData() {
        return data;
    }

    @Override
    public View.OnClickListener getItemOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PendingRequestDetailActivity.class);
                // The position is fixed when the listener is made, but the order id is read from
                // the held list only at click time and passed as the "id" extra.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        };
    }
}
