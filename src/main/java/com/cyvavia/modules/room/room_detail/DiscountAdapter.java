/*
 * Feeds the binder's stay-length discount list into a recycler list and creates a DiscountHolder
 * for each row.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class DiscountAdapter extends RecyclerBaseAdapter<IRoomDetailInterface> {
    public DiscountAdapter(IRoomDetailInterface binder) {
        super(binder);
    }

    @Override
    public Object getItem(int sectionPos, int rowPos) {
        // Only rowPos is used and sectionPos is ignored, so the discounts form one flat section.
        return binder.getDiscountList().get(rowPos);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiscountHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // A null discount list yields zero rows instead of throwing.
        if (binder.getDiscountList() != null) {
            return binder.getDiscountList().size();
        } else {
            return 0;
        }
    }
}
