package com.cyvavia.framework.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.framework.base.IBinder;

/**
 * Base adapter that maps positions per view type and calls onLoadMore when a forward scroll
 * settles on the last row.
 */
public abstract class RecyclerBaseAdapter<T extends IBinder> extends RecyclerView.Adapter<RecyclerBaseHolder> {

    private static final String TAG = "RecyclerBaseAdapter";

    protected final static int TYPE_NEVER_MIND = -1;
    protected T binder;
    private boolean isLoadingMore = false;

    public RecyclerBaseAdapter(T binder) {
        this.binder = binder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be a LinearLayoutManager, or the cast in the listener throws.
        recyclerView.addOnScrollListener(getLoadMoreOnScrollListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerBaseHolder holder, int position) {
        int itemViewType = this.getItemViewType(position);
        // getItem gets the index inside that view type's own list, not the adapter position; the
        // holder sees the same sub-position.
        int subPosition = getSubPosition(itemViewType, position);
        holder.onBind(subPosition, getItem(itemViewType, subPosition));
    }

    public abstract Object getItem(int viewType, int position);

    /**
     * Identity by default. Subclasses with extra rows override both mappings together, e.g. with
     * one header row, position 3 becomes sub-position 2 and back.
     */
    public int getSubPosition(int viewType, int position) {
        return position;
    }

    public int getPositionBySub(int viewType, int subPosition) {
        return subPosition;
    }

    protected void onLoadMore() {
    }

    private RecyclerView.OnScrollListener getLoadMoreOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // Set when the last scroll moved forward; repeated loads are blocked by isLoadingMore.
            private boolean isScrollToEnd = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Fires only when the very last adapter row is visible; with 20 items that means
                // last visible position 19.
                if (lastVisibleItemPosition + 1 == getItemCount()) {
                    if (isScrollToEnd && !isLoadingMore) {
                        onLoadMore();
                        // Stays set until notifyLoadMoreDone; no further onLoadMore calls happen
                        // before that.
                        isLoadingMore = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forward movement on either axis counts; a zero or backward scroll clears it.
                isScrollToEnd = dy > 0 || dx > 0;
                recyclerOnScrolled(recyclerView, dx, dy);
            }
        };
    }

    protected void recyclerOnScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerBaseHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerBaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerBaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * Must be called when a load-more request finishes, or no further loads are triggered.
     */
    public void notifyLoadMoreDone() {
        isLoadingMore = false;
    }

    /**
     * Call this method to indicate that the loadMore footer view has been changed (i.e show or hidden)
     * that will eventually drive recycler view to re-bind this view.
     * <p>
     * It notify the last item as changed.
     */
    public void notifyFooterChanged() {
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Use this method to indicate that the header view of the RecyclerView (i.e loading UI) is changed.
     * That will eventually drive recycler view to re-bind this view.
     * <p>
     * It notify the first item as changed.
     */
    public void notifyHeaderChanged() {
        notifyItemChanged(0);
    }
}
