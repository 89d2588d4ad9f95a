/*
 * Shows the user's wish-list rooms in a paged list with pull-to-refresh and a load-more footer.
 * requestList fetches a page and either replaces the wishRooms list (refresh) or appends to it
 * (load more); the adapter reads the list back through getData. isEndPage records whether the last
 * response was empty. Card taps open the room detail screen. Heart taps add or remove the room on
 * the server, then flip its local flag and redraw that card. Response handling runs on the main
 * thread.
 */
package com.cyvavia.modules.wish_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class WishRoomsActivity extends NewTitleActivity implements IWishRoomsBinder {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.refreshview)
  SwipeRefreshLayout refreshView;
  @BindView(R.id.empty_layout)
  LinearLayout emptyLayout;

  private WishRoomsAdapter adapter;
  /**
   * This is null until a response with data arrives, and again after a refresh comes back empty.
   * Refresh replaces it and load more appends to it.
   */
  private List<BasePropertyBean> wishRooms;
  /**
   * Set to true by any empty response and to false by any non-empty one; the footer reads it
   * through isEndPage().
   */
  private boolean isEndPage = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wish_room_layout);
    setTitle(1, R.string.my_favorite);
    setupRecyclerView();
    setupRefreshView();
    requestList(false);
  }

  private void setupRecyclerView() {
    adapter = new WishRoomsAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  private void setupRefreshView() {
    refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshView.setRefreshing(true);
        requestList(false);
      }
    });
    refreshView.setColorSchemeResources(R.color.auth_text_2);
  }


  private void requestList(final boolean isLoadMore) {
    // For load more, the argument is the count of rooms already held, so 20 loaded rooms send 20;
    // a refresh sends 0.
    int page = isLoadMore ? wishRooms.size() : 0;
    NetworkManager.INSTANCE.createService(ICallService.class)
      .getWishList(page)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ToastProcessSubscriber<CommonPagedListBean<BasePropertyBean>>(this) {

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          refreshView.setRefreshing(false);
          // The error path and the result path both stop the spinner and call notifyLoadMoreDone,
          // so the adapter learns the request ended either way.
          adapter.notifyLoadMoreDone();
        }

        @Override
        public void onResult(CommonPagedListBean<BasePropertyBean> basePropertyBeanCommonPagedListBean) {
          List<BasePropertyBean> data = basePropertyBeanCommonPagedListBean.getData();
          if (data.size() == 0) {
            isEndPage = true;
            // Redraws the footer row so it can reflect the new end-of-page flag.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
            if (!isLoadMore) {
              // After an empty refresh the list becomes null, so the adapter reports zero rows and
              // the empty layout shows instead.
              wishRooms = null;
              emptyLayout.setVisibility(View.VISIBLE);
            }
          } else {
            isEndPage = false;
            if (isLoadMore) {
              wishRooms.addAll(data);
            } else {
              // A refresh keeps the response list itself as wishRooms, and later load-more calls
              // append to it.
              wishRooms = data;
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
  public View.OnClickListener getOnRoomClickListener(final int subPosition) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(WishRoomsActivity.this, RoomDetailActivity.class);
        intent.putExtra("id",wishRooms.get(subPosition).getId());
        startActivity(intent);
      }
    };
  }


  @Override
  public View.OnClickListener getFavoriteOnClickListener(final int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BasePropertyBean bean = wishRooms.get(position);
        // The flag at tap time picks the request: a room already in the wish list is removed, any
        // other room is added.
        if (bean.isInWishList()) {
          NetworkManager.INSTANCE.createService(ICallService.class)
            .deleteListingToWishlist(bean.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(WishRoomsActivity.this) {
              @Override
              public void onResult(CodeAndSuccessBean codeAndSuccessBean) {
                // Only code 0 changes the local flag and redraws the card; any other code leaves
                // the heart as it was.
                if (codeAndSuccessBean.getCode() == 0) {
                  wishRooms.get(position).setInWishList(false);
                  adapter.notifyItemChanged(position);
                }
              }
            });
        } else {
          NetworkManager.INSTANCE.createService(ICallService.class)
            .addListingToWishlist(bean.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(WishRoomsActivity.this) {
              @Override
              public void onResult(CodeAndSuccessBean codeAndSuccessBean) {
                if (codeAndSuccessBean.getCode() == 0) {
                  wishRooms.get(position).setInWishList(true);
                  adapter.notifyItemChanged(position);
                }
              }
            });
        }
      }
    };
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
    // The count includes the footer row. So 10 rooms give 11 and return true, 9 rooms give 10 and
    // return false, and a null list gives 0.
    return adapter.getItemCount() > 10;
  }

  @Override
  public List<BasePropertyBean> getData() {
    return wishRooms;
  }


}
