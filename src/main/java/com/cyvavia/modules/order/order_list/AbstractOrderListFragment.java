/*
 * Shows a paged list of orders fetched from the order-list service, with the filter string
 * supplied by each subclass. Every resume and every swipe-to-refresh reloads from offset zero. The
 * adapter's load-more callback appends the next page at an offset equal to the number of orders
 * already held. Responses replace or extend the data list, set the end-page flag read by the
 * footer, and toggle the empty view. The fragment also acts as the adapter's binder, handing it
 * the list and the listeners that open order details or payment.
 */
package com.cyvavia.modules.order.order_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public abstract class AbstractOrderListFragment extends BaseFragment implements IOrderListInterface {
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    View emptyLayout;


    protected OrderListAdapter adapter;
    /**
     * Null until a first-page response has orders, and again after one comes back empty. While it
     * is null, the adapter shows no rows at all.
     */
    protected List<OrderBean> data;
    /**
     * Set from each response: true once a page comes back with no orders, false when a page has
     * any. The footer reads it through isEndPage.
     */
    protected boolean isEndPage = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefreshView();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("devtag", "onResume: " + this.getClass().getSimpleName());
        // Reloads the first page on every resume, replacing whatever pages were loaded before.
        requestList(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("devtag", "AllFragment setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("devtag", "onDestroyView: AllFragment");
    }

    private void setupRefreshView() {
        this.refreshView.setColorSchemeResources(R.color.auth_text_2);
        this.refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView.setRefreshing(true);
                requestList(false);
            }
        });
    }

    private void setupRecyclerView() {
        this.adapter = new OrderListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void requestList(final boolean isLoadMore) {
        // Load-more continues after the orders already held: with 20 orders loaded, the next
        // request asks for offset 20, while a refresh always asks for offset 0. Load-more needs
        // data to be non-null.
        final int offset = isLoadMore ? data.size() : 0;

        // The response is delivered on the main thread so the callbacks below can touch views
        // directly.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .orderList(getQueryString(), offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonPagedListBean<OrderBean>>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Responses arriving while isResume is false are dropped without touching
                        // any view; the next onResume issues a fresh request.
                        if (!isResume) return;

                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(CommonPagedListBean<OrderBean> bean) {
                        if (!isResume) return;

                        List<OrderBean> responseList = bean.getData();

                        // An empty page means there are no more orders. The flag flips and the
                        // last row, the footer, is redrawn to show the end state. On a first-page
                        // request the list is also dropped and the empty view is shown.
                        if (0 == responseList.size()) {
                            isEndPage = true;
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);

                            if (!isLoadMore) {
                                data = null;
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            isEndPage = false;
                            if (isLoadMore) {
                                data.addAll(responseList);
                            } else {
                                data = responseList;
                            }

                            emptyLayout.setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                        refreshView.setRefreshing(false);
                        // Called on success and failure alike, so the adapter hears that the
                        // request ended either way.
                        adapter.notifyLoadMoreDone();
                    }
                });
    }

    /**
     * Filter sent with every request; each subclass returns a fixed order_status condition.
     */
    protected abstract String getQueryString();


    @Override
    public void onLoadMore() {
        requestList(true);
    }

    @Override
    public boolean isEndPage() {
        return isEndPage;
    }

    @Override
    public boolean sizeNeedToShowFooter() {
        // Counts the footer row too: 10 orders give 11 rows and true, while 9 orders give 10 rows
        // and false.
        return this.adapter.getItemCount() > 10;
    }

    @Override
    public List<OrderBean> getData() {
        return this.data;
    }

    @Override
    public View.OnClickListener getItemOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The position is fixed when the listener is made, but data is read at tap time,
                // so the id comes from whichever list is current then.
                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        };
    }

    @Override
    public View.OnClickListener getPayNowOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PaymentChannelActivity.class)
                        .putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        };
    }
}
