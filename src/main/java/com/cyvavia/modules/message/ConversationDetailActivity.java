/*
 * Chat screen for one conversation. It loads the latest 10 messages and keeps them oldest-first,
 * so the newest message is at the bottom. Pulling down fetches the next older page and prepends
 * it. Sending a message appends the reply from the server. A push for the same conversation, or
 * resuming the screen, reloads the latest page. The field data is the shared state. Every request
 * replaces or extends it, and the adapter reads it through the IConversationDetail getters.
 */
package com.cyvavia.modules.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.managers.push.IMessageReceiveListener;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.message.ConversationBean;
import com.cyvavia.models.beans.web.message.MessageBean;
import com.cyvavia.models.request_bodies.MessageContentBody;
import com.cyvavia.modules.message.Interface.IConversationDetail;
import com.cyvavia.modules.message.adapter.ConversationDetailRecyclerAdapter;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.TextUtils;

import java.util.Collections;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ConversationDetailActivity extends NewTitleActivity implements IConversationDetail,
    IMessageReceiveListener {

  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.refreshview) SwipeRefreshLayout swipRefreshLayout;
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.iv_send) ImageView ivSend;
  @BindView(R.id.tv_house_title) TextView tvHouseTitle;
  @BindView(R.id.tv_detail) TextView tvDetail;
  @BindView(R.id.detail_layout) LinearLayout detailLayout;

  /**
   * Taken from the intent; used in every request and to filter incoming pushes.
   */
  String conversationID;
  ConversationDetailRecyclerAdapter adapter;
  /**
   * Latest loaded conversation. Its message list is oldest-first, so index 0 is the oldest message
   * loaded so far.
   */
  ConversationBean data;
  /**
   * Set only when the response carries a last-viewed listing with an id; moveToRoomView reads it.
   */
  ConversationBean.LastViewedListingBean houseInfo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_conversation_detail);
    Intent intent = getIntent();
    conversationID = intent.getStringExtra("conversation_detail_id");
    setCenterTitle(intent.getStringExtra("conversation_detail_name"));
    adapter = new ConversationDetailRecyclerAdapter(this);
    setupSwipeRefreshView();
    setupRecyclerView();
    setupBottomView();
  }

  @Override protected void onResume() {
    super.onResume();
    // The listener is registered only while the screen is in front. Each resume reloads the latest
    // page, so messages that arrived meanwhile appear.
    PushDelegate.registerMessageReceiveListener(this);
    requestConversationDetail(false);
  }

  @Override public void onPause() {
    super.onPause();
    PushDelegate.unregisterMessageReceiveListener(this);
  }

  @Override public void onReceive(String conversationID) {
    Logger.e("casey", "onReceive: conversationDetailActivity refresh");
    // Pushes for other conversations are ignored, and a null conversationID ignores all of them.
    if (this.conversationID != null && this.conversationID.equals(conversationID)) {
      requestConversationDetail(false);
    }
  }

  private void setupSwipeRefreshView() {
    swipRefreshLayout.setColorSchemeResources(R.color.auth_text_2);
    swipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      // The pull gesture loads older messages rather than reloading the latest page.
      @Override public void onRefresh() {
        swipRefreshLayout.setRefreshing(true);
        requestConversationDetailLoadMore();
      }
    });
  }

  private void setupRecyclerView() {
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);
  }

  private void setupBottomView() {
    recyclerview.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(view);
        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // keyboard closes.
        return false;
      }
    });
    KeyboardVisibilityEvent.setEventListener(this,
        new KeyboardVisibilityEventListener() {
          @Override public void onVisibilityChanged(boolean isOpen) {
            // When the keyboard opens over a non-empty list, it jumps to the newest message so it
            // stays visible.
            if (isOpen && !isMessageDataEmpty()) {
              scrollToBottom(false);
            }
          }
        });
  }

  /**
   * Targets the last adapter position, which holds the newest message because the list is kept
   * oldest-first.
   */
  public void scrollToBottom(boolean smoothScroll) {
    if (!smoothScroll) {
      recyclerview.scrollToPosition(adapter.getItemCount() - 1);
    } else {
      recyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
    }
  }

  /**
   * Places the item 28dp below the top of the list rather than flush against it.
   */
  public void scrollToPosition(int position) {
    ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(position,
        TextUtils.dip2px(this, 28.0F));
  }

  /**
   * Fetches the newest page of 10 and replaces data entirely, dropping any older pages loaded
   * before.
   */
  private void requestConversationDetail(final boolean smoothScroll) {
    NetworkManager.INSTANCE.createService(ICallService.class)
        .getConversationDetail(conversationID, 10)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ToastProcessSubscriber<CommonDataBean<ConversationBean>>(this) {
          @Override public void onError(Throwable throwable) {
            super.onError(throwable);
            swipRefreshLayout.setRefreshing(false);
          }

          @Override public void onResult(CommonDataBean<ConversationBean> response) {
            swipRefreshLayout.setRefreshing(false);
            // The listing card is hidden if the data, the listing or its id is missing.
            if (response.getData() == null
                || response.getData().getLastViewedListing() == null
                || response.getData().getLastViewedListing().getId() == null) {
              detailLayout.setVisibility(View.GONE);
            } else {
              houseInfo = response.getData().getLastViewedListing();
              detailLayout.setVisibility(View.VISIBLE);
              tvHouseTitle.setText(houseInfo.getTitle());
            }

            if (response.getData() != null && response.getData().getMessages() != null) {
              // The list is reversed in place, so the item the server listed first ends up last,
              // at the bottom where scrollToBottom goes.
              Collections.reverse(response.getData().getMessages());
            }
            // Assigned even when null, which leaves the adapter with no messages.
            data = response.getData();
            adapter.notifyDataSetChanged();
            scrollToBottom(smoothScroll);
          }
        });
  }

  private void requestConversationDetailLoadMore() {
    // The paging cursor is the creation date of the oldest loaded message. With nothing loaded,
    // null is sent.
    String nextUrl = (!isMessageDataEmpty()) ? data.getMessages().get(0).getCreatedAt().getDate()
        : null;
    NetworkManager.INSTANCE.createService(ICallService.class)
        .getConversationDetailLoadMore(conversationID, nextUrl, 10)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ToastProcessSubscriber<CommonDataBean<ConversationBean>>(this) {
          @Override public void onError(Throwable throwable) {
            super.onError(throwable);
            swipRefreshLayout.setRefreshing(false);
          }

          @Override public void onResult(CommonDataBean<ConversationBean> response) {
            swipRefreshLayout.setRefreshing(false);
            // An empty page means there are no older messages, so the list and scroll position
            // stay as they are.
            if (response.getData().getMessages().size() == 0) {
              return;
            }
            Collections.reverse(response.getData().getMessages());
            if (data == null || data.getMessages() == null) {
              data = response.getData();
            } else {
              // Older messages go in front so the list stays oldest-first. For example, 10 loaded
              // plus 10 older gives 20, with the new ones at 0 to 9.
              data.getMessages().addAll(0, response.getData().getMessages());
            }
            adapter.notifyDataSetChanged();
            // The count of new items is the index of the message that was on top before, so the
            // reader keeps their place. With 10 new items, this scrolls to position 10.
            scrollToPosition(response.getData().getMessages().size());
          }
        });
  }

  @Override public List<MessageBean> getConversationDetail() {
    // Returns null rather than an empty list when there are no messages.
    return isMessageDataEmpty() ? null : data.getMessages();
  }

  @Override public String getYourAvatar() {
    if (data == null) {
      return null;
    }
    // "Your" means the other participant. If the current user is userOne, userTwo's avatar is
    // returned; otherwise userOne's.
    return (UserInfoManager.get().getUserID().equals(data.getUserOne().getUserId())) ? data.getUserTwo()
        .getAvatar() : data.getUserOne().getAvatar();
  }

  @Override public View.OnClickListener getOnClickAvatarListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the profile of the other participant, using the id from getYourID.
        Intent intent = new Intent(ConversationDetailActivity.this, HostProfileActivity.class);
        intent.putExtra("id", getYourID());
        startActivity(intent);
      }
    };
  }

  public String getYourID() {
    if (data == null) {
      return null;
    }
    // Same rule as getYourAvatar: returns the id of whichever participant is not the current user.
    return (UserInfoManager.get().getUserID().equals(data.getUserOne().getUserId())) ? data.getUserTwo()
        .getUserId() : data.getUserOne().getUserId();
  }

  @OnClick(R.id.tv_detail)
  public void moveToRoomView() {
    // The detail view is shown only when houseInfo was set, so this reads the last loaded listing.
    Intent intent = new Intent(getActivity(), RoomDetailActivity.class).putExtra("id", houseInfo.getId());
    startActivity(intent);
  }

  @OnClick(R.id.iv_send) public void clickSend() {
    // Leading and trailing whitespace is removed before sending.
    MessageContentBody body = new MessageContentBody(etContent.getText().toString().trim());
    NetworkManager.INSTANCE.createService(ICallService.class)
        .sendMessage(getYourID(), body)
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            // The progress indicator appears as soon as the request is subscribed.
            showProgress();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ToastProcessSubscriber<CommonDataBean<MessageBean>>(this) {
          @Override public void onResult(CommonDataBean<MessageBean> response) {
            // Only code 0 counts as success; only then is the input cleared.
            if (response.getCode() == 0) {
              etContent.setText("");
              // With an empty list the conversation is loaded again, which shows the sent message.
              if (!isMessageDataEmpty()) {
                // The reply is appended at the end, matching the oldest-first order, then the list
                // scrolls to it.
                data.getMessages().add(response.getData());
                adapter.notifyDataSetChanged();
                scrollToBottom(false);
              } else {
                requestConversationDetail(false);
              }
            }
          }
        });
  }

  private boolean isMessageDataEmpty() {
    // Null data, a null list and a list of zero messages all count as empty.
    return (data == null || data.getMessages() == null || data.getMessages().size() == 0);
  }
}
