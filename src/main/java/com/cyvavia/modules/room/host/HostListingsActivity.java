/*
 * Shows all listings of one host in a vertical list that loads pages from the server, with
 * pull-to-refresh, load-more and a per-listing wishlist toggle for signed-in users. onCreate reads
 * the host id, sets up the adapter and refresh view, then requests the first page. The adapter
 * calls back through the IHostAllListingsInterface methods to read the rows, ask whether paging
 * has ended and get click listeners. The data list is shared: requestList replaces or extends it,
 * and the click listeners index into it by adapter position.
 */
package com.cyvavia.modules.room.host;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonPagedListBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HostListingsActivity extends NewTitleActivity implements IHostAllListingsInterface {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshView;

    private HostAllListingsAdapter adapter;

    /**
     * Null until the first non-empty page arrives. A page loaded without bLoadMore replaces it
     * with the server's list, and later pages are appended to that same list.
     */
    private List<BasePropertyBean> data;//listings data

    /**
     * Host id taken from the "id" extra and sent with every page request.
     */
    String hostID;

    /**
     * Set when a page comes back empty and cleared by any non-empty page. The adapter reads it
     * through isEndPage.
     */
    private boolean isEndPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_listings);

        setTitle(1, R.string.listing);

        hostID = getIntent().getStringExtra("id");

        setupRecyclerView();
        setupRefreshView();
        // false makes the first request start at offset 0.
        requestList(false);
    }

    private void setupRecyclerView() {
        adapter = new HostAllListingsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshView() {

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView.setRefreshing(true);
                // A refresh reloads from offset 0. When it returns items, they replace the whole
                // list rather than being merged into it.
                requestList(false);
            }
        });
        refreshView.setColorSchemeResources(R.color.auth_text_2);
    }

    private void requestList(final boolean bLoadMore) {


        // The offset is the count of items already loaded, so with 20 rows shown the next request
        // asks for items from 20 onward. Loading more therefore relies on data having been filled
        // by an earlier page.
        int offset = bLoadMore ? data.size() : 0;


        NetworkManager.INSTANCE.createService(ICallService.class).getHostAllListings(hostID, offset).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CommonPagedListBean<BasePropertyBean>>(HostListingsActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshView.setRefreshing(false);
                // Load-more state is ended on failure as well as on success, matching onResult.
                adapter.notifyLoadMoreDone();
            }

            @Override
            public void onResult(CommonPagedListBean<BasePropertyBean> baseBean) {

                List<BasePropertyBean> listResult = baseBean.getData();

                // An empty page marks the end and leaves data untouched, even after a refresh. The
                // adapter's last row is redrawn so it can reflect the end state.
                if (listResult.size() == 0) {
                    isEndPage = true;
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);//has no more data, end loading
                } else {
                    isEndPage = false;
                    if (bLoadMore) {
                        data.addAll(listResult);
                    } else {
                        data = listResult;
                    }
                }

                adapter.notifyDataSetChanged();
                refreshView.setRefreshing(false);
                adapter.notifyLoadMoreDone();//always call notify finish loading
            }
        });
    }

    @Override
    public int getTitleSubPosition() {
        return -1;
    }

    @Override
    public String getTitleText() {
        return null;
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
        // getItemCount is the adapter's own row count, not data.size(). The footer is requested
        // only above 10 rows: 11 rows show it and 10 do not.
        return adapter.getItemCount() > 10;
    }

    @Override
    public View.OnClickListener getRoomOnClickListener(final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the listener is built, but data is read at click
                // time. The id sent is whatever listing sits at that index when the user taps.
                Intent intent = new Intent(HostListingsActivity.this, RoomDetailActivity.class);

                intent.putExtra("id", data.get(position).getId());
                startActivity(intent);
            }
        };
    }

    @Override
    public List<? extends BasePropertyBean> getRooms() {
        return data;
    }

    @Override
    public View.OnClickListener getFavoriteOnClickListener(final int position) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not signed in is sent to the auth screen instead of changing the
                // wishlist.
                if (UserInfoManager.isUserReady()) {

                    final BasePropertyBean basePropertyBean = data.get(position);

                    // The current wishlist flag decides the direction: a listing already in the
                    // wishlist is removed, any other is added.
                    if(basePropertyBean.isInWishList()){
                        NetworkManager.INSTANCE.createService(ICallService.class).deleteListingToWishlist(basePropertyBean.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(HostListingsActivity.this){
                            @Override
                            public void onResult(CodeAndSuccessBean baseBean) {
                                // The local flag and the row change only when the server answers
                                // code 0. Any other code leaves the row as it was.
                                if(baseBean.getCode() == 0){
                                    data.get(position).setInWishList(false);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });
                    }else {
                        NetworkManager.INSTANCE.createService(ICallService.class).addListingToWishlist(basePropertyBean.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(HostListingsActivity.this){
                            @Override
                            public void onResult(CodeAndSuccessBean baseBean) {
                                if(baseBean.getCode() == 0){
                                    // Same rule as removal: only code 0 marks the listing as
                                    // wishlisted and redraws its row.
                                    data.get(position).setInWishList(true);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        });
                    }

                } else {
                    startActivity(new Intent(getActivity(), AuthHomeActivity.class));
                }
            }
        };
    }
}
