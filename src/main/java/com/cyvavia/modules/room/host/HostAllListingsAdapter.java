/*
 * Recycler adapter that shows the binder's rooms as room cards followed by a single load-more
 * footer, and passes load-more requests on to the binder.
 */
package com.cyvavia.modules.room.host;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.common_components.holders.RoomCardHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class HostAllListingsAdapter extends RecyclerBaseAdapter<IHostAllListingsInterface> {
    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    public HostAllListingsAdapter(IHostAllListingsInterface binder) {
        super(binder);
    }

    @Override
    public Object getItem(int layoutType, int position) {
        if (layoutType == FOOTER) {
            // The footer's data is the binder's end-of-page flag, not a room, so the footer
            // position never indexes the room list.
            return binder.isEndPage();

        } else return binder.getRooms().get(position);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == FOOTER ?
                new LoadMoreFooterHolder(binder, parent) :
                new RoomCardHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so 3 rooms give a count of 4. A null room list gives
        // no rows at all, footer included.
        return binder.getRooms() !=null ? binder.getRooms().size() +1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 rooms, positions 0 to 2 are ITEM and 3 is
        // FOOTER.
        return position == getItemCount() - 1 ? FOOTER : ITEM;
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }
}
