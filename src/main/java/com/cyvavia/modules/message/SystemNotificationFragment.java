/*
 * Shows the ready user's system messages in a paged list with pull to refresh and an empty state.
 * requestList fetches a page keyed by the creation date of the last loaded message, or by an empty
 * date for the first page, and then merges or replaces the data on the main thread. The adapter
 * reads the data, the end-of-page flag and the footer rule back through the ISystemList methods,
 * and calls onLoadMore for the next page.
 */
package com.cyvavia.modules.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseFragment;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.message.SystemMessageBean;
import com.cyvavia.modules.message.Interface.ISystemList;
import com.cyvavia.modules.message.adapter.SystemMessageAdapter;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SystemNotificationFragment extends BaseFragment implements ISystemList {
  @BindView(R.id.recyclerview) RecyclerView recyclerView;
  @BindView(R.id.swip_refresh_layout) SwipeRefreshLayout refreshView;
  @BindView(R.id.empty_layout) LinearLayout emptyLayout;

  /**
   * Set to true once a request returns no items, and reset to false when a later request returns
   * some.
   */
  private boolean isEndPage = false;
  /**
   * Null until the first non-empty page arrives, and set back to null when a refresh returns
   * nothing; the adapter reads it through getData.
   */
  private List<SystemMessageBean> data;
  private SystemMessageAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_system_notification, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRefreshView();
    setupRecyclerView();
    // The first page is fetched only for a ready user; otherwise the list stays empty until a pull
    // to refresh.
    if (UserInfoManager.isUserReady()) {
      requestList(false);
    }
  }

  private void setupRefreshView() {
    refreshView.setColorSchemeResources(R.color.auth_text_2);
    refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshView.setRefreshing(true);
        requestList(false);
      }
    });
  }

  private void setupRecyclerView() {
    adapter = new SystemMessageAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
  }

  private void requestList(final boolean isLoadMore) {
    String date = "";
    if(isLoadMore){
      // Load more uses the last item's date as the cursor, so data must already hold at least one
      // item here.
      date = data.get(data.size()-1).getCreatedAt().getDate();
    }
    NetworkManager.INSTANCE.createService(ICallService.class).getSystemMessageList(date)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CommonListBean<SystemMessageBean>>(getContext()) {
              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // Nothing is updated when isResume is false, and the spinner and load-more state
                // are then left as they are.
                if (!isResume) return;
                refreshView.setRefreshing(false);
                adapter.notifyLoadMoreDone();
              }
              @Override
              public void onResult(CommonListBean<SystemMessageBean> response) {
                if (!isResume) return;
                List<SystemMessageBean> createData = response.getData();
                // An empty page marks the end. On a refresh it also clears the data and shows the
                // empty layout, while an empty load-more page keeps the items already shown.
                if(createData.size() == 0) {
                  isEndPage = true;
                  // Redraws the last row so it reflects the new end state; for example, with 12
                  // items it redraws position 11.
                  adapter.notifyItemChanged(adapter.getItemCount()-1);
                  if(!isLoadMore){
                    data = null;
                    emptyLayout.setVisibility(View.VISIBLE);
                  }
                }else{
                  isEndPage = false;
                  if(isLoadMore){
                    data.addAll(createData);
                  }else{
                    data = createData;
                  }
                  emptyLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                refreshView.setRefreshing(false);
                adapter.notifyLoadMoreDone();
              }
            });
  }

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
    // Compares the adapter's count with ten: 11 items give true, and 10 or fewer give false.
    return adapter.getItemCount() > 10;
  }

  @Override
  public List<SystemMessageBean> getData() {
    return data;
  }

  @Override
  public View.OnClickListener getBtnOrderOnClickListener(final int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // position is captured when the listener is created, so the id is read from whatever item
        // sits at that index in data when the click happens.
        intent.putExtra("id", data.get(position).getPayload().getOrder().getId());
        startActivity(intent);
      }
    };
  }
}
