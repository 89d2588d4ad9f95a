/*
 * Shows the binder's rooms as WishRoomCardHolder rows followed by one LoadMoreFooterHolder row,
 * and forwards load-more requests to the binder. A null room list gives zero rows, footer
 * included; otherwise the last position is always the footer.
 */
package com.cyvavia.modules.wish_list;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class WishRoomsAdapter extends RecyclerBaseAdapter<IWishRoomsBinder> {

    private static final int ITEM = 0;
    private static final int FOOTER = 1;


    public WishRoomsAdapter(IWishRoomsBinder iBinder) {
        super(iBinder);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new LoadMoreFooterHolder(binder,parent);
        } else {
            return new WishRoomCardHolder(binder, parent);
        }
    }

    @Override
    public Object getItem(int group, int position) {
        if (group == FOOTER) {
            // The footer item is the binder's end-of-page flag rather than a room.
            return binder.isEndPage();
        }
        return binder.getData().get(position);
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }

    @Override
    public int getItemCount() {
        // With 5 rooms the count is 6 and position 5 is the footer.
        return binder.getData() != null ? binder.getData().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return ITEM;
    }
}
