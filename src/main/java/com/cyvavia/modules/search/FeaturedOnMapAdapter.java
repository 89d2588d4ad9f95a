/*
 * Map-screen variant of the featured list that uses map-styled card and footer holders and drops
 * the footer once the binder reports the last page, keeping the parent's data lookup and
 * load-more.
 */
package com.cyvavia.modules.search;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterOnMapHolder;
import com.cyvavia.common_components.holders.RoomCardOnMapHolder;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class FeaturedOnMapAdapter extends FeaturedAdapter {

    public FeaturedOnMapAdapter(IFeaturedBinder binder) {
        super(binder);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case FOOTER:
                return new LoadMoreFooterOnMapHolder(binder, parent);

            default:
                return new RoomCardOnMapHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (binder.getRooms() != null) {
            // On the last page no footer slot is added: 10 rooms give 10 rows instead of 11.
            if (binder.isEndPage()) {
                count = binder.getRooms().size();
            } else {
                count = binder.getRooms().size() + ITEM_OFFSET;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Without the end-page check the last room would be typed as a footer.
        if (position == getItemCount() - 1 && !binder.isEndPage()) {
            return FOOTER;
        }
        return ITEM;
    }
}
