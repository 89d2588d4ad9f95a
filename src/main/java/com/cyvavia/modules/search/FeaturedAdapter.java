/*
 * Shows room cards followed by one load-more footer, taking all data and callbacks from the
 * binder. The last position is reserved for the footer, which receives the binder's end-page flag,
 * while each card gets the room at its own position; load-more requests go straight to the binder.
 */
package com.cyvavia.modules.search;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.common_components.holders.RoomCardHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class FeaturedAdapter extends RecyclerBaseAdapter<IFeaturedBinder> {
    static final int ITEM = 0;
    static final int FOOTER = 1;
    static final int ITEM_OFFSET = 1;

    public FeaturedAdapter(IFeaturedBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int itemViewType, int position) {
        switch (itemViewType) {
            case FOOTER:
                return binder.isEndPage();

            default:
                return binder.getRooms().get(position);
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FOOTER:
                return new LoadMoreFooterHolder(binder, parent);

            default:
                return new RoomCardHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        // With 10 rooms the count is 11 and position 10 is the footer; null rooms give 0, and an
        // empty list gives just the footer.
        int count = binder.getRooms() != null ? binder.getRooms().size() + ITEM_OFFSET : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return ITEM;
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }
}
