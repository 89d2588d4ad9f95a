/*
 * Shows a paged list of reviews for a listing, with a rating header and a load-more footer.
 * onCreate reads the listing id and requests the first page. Pull-to-refresh reloads from offset
 * 0, and the adapter's onLoadMore asks for the next page, starting after the reviews already held.
 * The activity is also the adapter's IReviewInterface, so the adapter reads the data, the
 * end-of-list flag and the header values back from here. Each response replaces or extends data
 * and sets isEndPage before the adapter is told to redraw.
 */
package com.cyvavia.modules.room.reviews;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.property.ReviewBean;
import com.cyvavia.network_endpoints.ICallService;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ReviewActivity extends NewTitleActivity implements IReviewInterface {
    /**
     * Joined with the listing id to form the filter argument, so id 42 gives "listing_id,=,42".
     */
    private static final String LISTING_ID_PREFIX = "listing_id,=,";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshView;

    ReviewAdapter adapter;
    List<ReviewBean> data;
    String listingID;
    /**
     * Set when a page comes back empty and cleared when a page has entries; the adapter reads it
     * through isEndPage().
     */
    private boolean isEndPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_review);
        setTitle(1, R.string.review);

        setupRecyclerView();
        setupRefreshView();

        // Read before the first request so the filter string carries the id.
        listingID = getIntent().getStringExtra("listing_id");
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
                // Shows the spinner and fetches page one again, replacing the current data rather
                // than extending it.
                refreshView.setRefreshing(true);
                requestList(false);
            }
        });

        refreshView.setColorSchemeResources(R.color.auth_text_2);
    }

    private void requestList(boolean isLoadMore) {
        // For load more, the offset is the number of reviews already held, so holding 20 gives
        // offset 20; a refresh always starts at 0.
        int offset = isLoadMore ? data.size() : 0;
        // Results are delivered on the main thread because the callbacks touch views and the
        // adapter.
        NetworkManager.INSTANCE.createService(ICallService.class)
                .getReviewsList(LISTING_ID_PREFIX + listingID, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<ReviewBean>>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the spinner is stopped and the adapter is told loading is
                        // done, so another refresh or load more can start.
                        refreshView.setRefreshing(false);
                        adapter.notifyLoadMoreDone();
                    }

                    @Override
                    public void onResult(CommonListBean<ReviewBean> bean) {
                        List<ReviewBean> list = bean.getData();
                        // An empty page marks the end and redraws only the last row; data is left
                        // as it was.
                        if (list.size() == 0) {
                            isEndPage = true;
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        } else {
                            isEndPage = false;
                            if (isLoadMore) {
                                data.addAll(list);
                            } else {
                                // A refresh replaces the list reference with the response's list.
                                data = list;
                            }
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
        // The item count includes the header and footer, so this holds from 9 reviews up.
        return adapter.getItemCount() > 10;
    }

    @Override
    public List<ReviewBean> getData() {
        return data;
    }

    @Override
    public ReviewTitle getTitleDate() {
        // Rating and review count are read from the intent each time this is called; a missing
        // extra gives -1.
        Intent intent = getIntent();
        int rating = intent.getIntExtra("rating", -1);
        int review_count = intent.getIntExtra("review_count", -1);
        return new ReviewTitle(rating, review_count);
    }
}
