/*
 * Recycler adapter that shows the binder's room list, one HostListingItemHolder per room, with no
 * footer.
 */
package com.cyvavia.modules.room.host;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class HostListingAdapter extends RecyclerBaseAdapter<IHostListingInterface> {

    public HostListingAdapter(IHostListingInterface binder) {
        super(binder);

    }

    @Override
    public Object getItem(int layoutType, int position) {
        return binder.getRoomList().get(position);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, and viewType is ignored.
        return new HostListingItemHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // A null room list shows as empty instead of failing.
        return binder.getRoomList() !=null ? binder.getRoomList().size() : 0;
    }
}
