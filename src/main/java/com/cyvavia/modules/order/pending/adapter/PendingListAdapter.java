/*
 * Shows the binder's data list with one footer row added after the last item, so the RecyclerView
 * can show a load-more state. The footer holder receives binder.isEndPage() as its item.
 */
package com.cyvavia.modules.order.pending.adapter;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.modules.order.pending.Interface.IPendingListInterface;
import com.cyvavia.modules.order.pending.holder.PendingItemViewHolder;

public class PendingListAdapter extends RecyclerBaseAdapter<IPendingListInterface> {

    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    public PendingListAdapter(IPendingListInterface binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int position) {
        if (viewType != FOOTER) {
            // Positions of normal items match indices in the data list directly, because the
            // footer is always last.
            return binder.getData().get(position);
        }else {
            return binder.isEndPage();
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType != FOOTER) {
            return new PendingItemViewHolder(binder,viewGroup);
        }else{
            return new LoadMoreFooterHolder(binder, viewGroup);
        }
    }

    @Override
    public int getItemCount() {
        // With three items the count is 4: positions 0 to 2 are items and 3 is the footer. Null
        // data gives 0 rows, with no footer.
        return binder.getData()!=null? binder.getData().size()+1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even when the data list is empty and it is the
        // only row.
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
