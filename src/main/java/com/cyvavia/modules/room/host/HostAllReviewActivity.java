/*
 * Shows every review for one host in a paged list with pull-to-refresh. onCreate builds the
 * ReviewAdapter with this activity as its data source, sets up the refresh gesture, reads the host
 * id from the intent and loads the first page. requestList either replaces the list or appends to
 * it, and also stores the average rating and total count that the adapter reads through
 * getTitleDate. The adapter asks for more through onLoadMore and checks isEndPage and
 * sizeNeedToShowFooter to decide on the footer.
 */
package com.cyvavia.modules.room.host;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.host.HostAllReviewBean;
import com.cyvavia.models.beans.web.property.ReviewBean;
import com.cyvavia.modules.room.reviews.IReviewInterface;
import com.cyvavia.modules.room.reviews.ReviewAdapter;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HostAllReviewActivity extends NewTitleActivity implements IReviewInterface {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshView;

    ReviewAdapter adapter;

    /**
     * Null until the first successful response, and a refresh replaces it with the response's own
     * list object.
     */
    List<ReviewBean> data;
    String hostID;
    /**
     * Filled from every response, whether or not the page had reviews.
     */
    private int averageRating, reviewCount;
    /**
     * Set when a response brings no reviews and cleared when one does.
     */
    private boolean isEndPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_review);

        setTitle(1, R.string.review);
        setupRecyclerView();
        setupRefreshView();

        // Must be read before requestList, which passes it to the service.
        hostID = getIntent().getStringExtra("id");

        requestList(false);
    }

    private void setupRecyclerView() {
        adapter = new ReviewAdapter(this);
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

    private void requestList(boolean isLoadMore) {
        // The page value sent is the number of reviews already loaded, so with 20 loaded the next
        // request sends 20. A refresh always sends 0.
        int pageNext = isLoadMore ? data.size() : 0;

        // Results are handled on the main thread because the callbacks touch views and the
        // adapter.
        NetworkManager.INSTANCE.createService(ICallService.class).getHostAllReviewsList(hostID, pageNext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<HostAllReviewBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // After the superclass's handling, both the refresh spinner and the
                        // adapter's load-more state are reset so another attempt can start.
                        super.onError(e);
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(HostAllReviewBean result) {
                        List<ReviewBean> list = result.getData().getReviewList();
                        // Rounded to the nearest whole number, so 4.5 becomes 5 and 4.4 becomes 4.
                        averageRating = (int) Math.round(result.getAverageRating());
                        reviewCount = result.getTotal();
                        // An empty page marks the end and redraws the last row so the footer can
                        // show it. The reviews already loaded stay as they are.
                        if (list.size() == 0) {
                            isEndPage = true;
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);


                        } else {
                            isEndPage = false;
                            if (isLoadMore) {
                                data.addAll(list);

                            } else {
                                // A refresh keeps the response's list itself, so later load-more
                                // pages are appended to that list.
                                data = list;
                            }
                        }

                        adapter.notifyDataSetChanged();
                        refreshView.setRefreshing(false);
                        // Clearing the load-more state after the data update lets the adapter ask
                        // for the next page.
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
        // The footer is only wanted once the adapter has more than 10 rows.
        return adapter.getItemCount() > 10;
    }

    @Override
    public List<ReviewBean> getData() {
        return data;
    }

    @Override
    public ReviewTitle getTitleDate() {
        return new ReviewTitle(averageRating, reviewCount);
    }
    
}
