/*
 * Lists the user's conversations and opens one on tap. The list is fetched with a fixed filter
 * string each time the fragment resumes with a ready user, on every push and on pull-to-refresh.
 * Each response replaces data. The adapter reads data through getConversationList, and an empty
 * response swaps the list for an empty layout. Tapping an item starts ConversationDetailActivity
 * with the other participant's display name and the conversation id, the two extras that screen
 * reads.
 */
package com.cyvavia.modules.message;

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
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.push.IMessageReceiveListener;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.message.ConversationBean;
import com.cyvavia.modules.message.Interface.IConversationList;
import com.cyvavia.modules.message.adapter.ConversationRecyclerAdapter;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ConversationFragment extends BaseFragment implements IConversationList, IMessageReceiveListener {

  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.swip_refresh_layout) SwipeRefreshLayout swipRefreshLayout;
  /**
   * Shown in place of the list when the response holds no conversations.
   */
  @BindView(R.id.empty_layout) View EmptyLayout;

  ConversationRecyclerAdapter adapter;
  /**
   * Replaced wholesale by each response; read by the adapter and the item click listeners.
   */
  List<ConversationBean> data;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_conversation, null);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupSwipeRefreshLayout();
    // The adapter must exist before setupRecyclerView attaches it.
    adapter = new ConversationRecyclerAdapter(this);
    setupRecyclerView();
  }

  @Override public void onResume() {
    super.onResume();
    // With no ready user, neither the push listener nor the request is started.
    if (UserInfoManager.isUserReady()) {
      PushDelegate.registerMessageReceiveListener(this);
      requestConversationList();
    }
  }

  @Override public void onPause() {
    super.onPause();
    PushDelegate.unregisterMessageReceiveListener(this);
  }

  @Override public void onReceive(String conversationID) {
    Logger.e("casey", "onReceive: conversationFragment refresh");
    // Every push reloads the whole list, whatever conversation it belongs to.
    requestConversationList();
  }

  @Override public List<ConversationBean> getConversationList() {
    // Returns null before the first successful load.
    return (data == null) ? null : data;
  }

  @Override public View.OnClickListener getRecyclerViewItemClickListener(final int position) {
    return new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (data != null) {
          String yourID = UserInfoManager.get().getUserID();
          // The position is captured when the listener is created and looked up in the current
          // data at click time.
          ConversationBean activeItem = data.get(position);
          // The title is the display name of whichever participant is not the current user.
          String name = (yourID.equals(activeItem.getUserOne()
              .getUserId())) ? activeItem.getUserTwo()
              .getDisplayName()
              : activeItem.getUserOne()
                  .getDisplayName();
          // Passed under the same key ConversationDetailActivity reads for its requests and push
          // filter.
          String conversationDetailID = activeItem.getId();
          Intent intent = new Intent(getContext(), ConversationDetailActivity.class);
          intent.putExtra("conversation_detail_name", name);
          intent.putExtra("conversation_detail_id", conversationDetailID);
          startActivity(intent);
        }
      }
    };
  }

  private void showEmptyLayout() {
    EmptyLayout.setVisibility(View.VISIBLE);
    recyclerview.setVisibility(View.GONE);
  }

  private void showContentLayout() {
    EmptyLayout.setVisibility(View.GONE);
    recyclerview.setVisibility(View.VISIBLE);
  }

  private void requestConversationList() {
    NetworkManager.INSTANCE.createService(ICallService.class)
        .getConversationList("user_one,<>,SYSTEM")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ToastProcessSubscriber<CommonPagedListBean<ConversationBean>>(getContext()) {
          @Override public void onError(Throwable throwable) {
            super.onError(throwable);
            // When isResume is false, the callback returns without touching any views.
            if(!isResume){
              return;
            }
            swipRefreshLayout.setRefreshing(false);
            // On error the content layout is shown, not the empty one, so earlier items stay
            // visible.
            showContentLayout();
          }

          @Override public void onResult(CommonPagedListBean<ConversationBean> response) {
            if(!isResume){
              return;
            }
            swipRefreshLayout.setRefreshing(false);
            data = response.getData();
            // Zero conversations shows the empty layout; any other count shows the list.
            if (data.size() == 0) {
              showEmptyLayout();
            } else {
              showContentLayout();
            }
            adapter.notifyDataSetChanged();
          }
        });
  }

  private void setupSwipeRefreshLayout() {
    swipRefreshLayout.setColorSchemeResources(R.color.auth_text_2);
    swipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Pulling reloads the whole list; this screen does no paging.
        swipRefreshLayout.setRefreshing(true);
        requestConversationList();
      }
    });
  }

  private void setupRecyclerView() {
    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerview.setAdapter(adapter);
  }
}
