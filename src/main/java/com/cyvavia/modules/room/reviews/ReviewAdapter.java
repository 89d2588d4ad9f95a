/*
 * Lays out the reviews as one header row, the review rows and one footer row, pulling every value
 * from the IReviewInterface binder. getItemViewType maps positions to row types, and getItem
 * returns the header values, the end-page flag or a review. onLoadMore forwards to the binder.
 */
package com.cyvavia.modules.room.reviews;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class ReviewAdapter extends RecyclerBaseAdapter<IReviewInterface> {

    /**
     * HEADER_OFFSET shifts a list position back to a review index. FOOTER_OFFSET is the number of
     * extra rows (header plus footer), not a position.
     */
    private static final int HEADER_OFFSET = 1;
    private static final int FOOTER_OFFSET = 2;

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    public ReviewAdapter(IReviewInterface iReviewInterface) {
        super(iReviewInterface);
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }

    @Override
    public Object getItem(int itemType, int position) {
        // The header gets a ReviewTitle and the footer the Boolean end-of-list flag; any other
        // type gets the review at the given position in the binder's list.
        switch (itemType) {
            case HEADER:
                return binder.getTitleDate();

            case FOOTER:
                return binder.isEndPage();

            default:
                return binder.getData().get(position);
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return new ReviewTitleHolder(binder, parent);
            case FOOTER:
                return new LoadMoreFooterHolder(binder, parent);
            default:
                return new ReviewItemHolder(binder, parent);
        }
    }

    @Override
    public int getSubPosition(int itemType, int position) {
        if (itemType == ITEM) {
            // Review rows skip the header, so list position 3 becomes sub-position 2 before the
            // base class handles it.
            return super.getSubPosition(itemType, position - HEADER_OFFSET);
        } else {
            return super.getSubPosition(itemType, position);
        }
    }

    @Override
    public int getItemCount() {
        // With no data yet the list is empty, which hides the header and footer too; 5 reviews
        // give 7 rows.
        return binder.getData() != null ? binder.getData().size() + FOOTER_OFFSET : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position is the footer; with 5 reviews, 0 is the
        // header, 1 to 5 are items and 6 is the footer.
        if (position == 0) {
            return HEADER;
        } else if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }
}
