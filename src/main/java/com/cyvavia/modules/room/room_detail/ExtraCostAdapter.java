/*
 * Feeds the binder's extra-cost list into a recycler list and creates an ExtraCostHolder for each
 * row.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class ExtraCostAdapter extends RecyclerBaseAdapter<IRoomDetailInterface> {
    public ExtraCostAdapter(IRoomDetailInterface binder) {
        super(binder);
    }

    @Override
    public Object getItem(int sectionPos, int rowPos) {
        // Only rowPos is used and sectionPos is ignored, so the costs form one flat section.
        return binder.getExtraCostList().get(rowPos);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExtraCostHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // A null extra-cost list yields zero rows instead of throwing.
        if (binder.getExtraCostList() != null) {
            return binder.getExtraCostList().size();
        } else {
            return 0;
        }
    }
}
