/*
 * Shows system messages followed by one load-more footer row, so the count is the data size plus
 * one. Position decides the type: the last slot is the footer, which receives the end-of-page flag
 * as its item. Reaching the footer is relayed to the binder's onLoadMore.
 */
package com.cyvavia.modules.message.adapter;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.modules.message.Interface.ISystemList;
import com.cyvavia.modules.message.holder.SystemMessageHolder;

public class SystemMessageAdapter extends RecyclerBaseAdapter<ISystemList> {
    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    public SystemMessageAdapter(ISystemList binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int position) {
        if (viewType != FOOTER) {
            return binder.getData().get(position);
        } else {
            return binder.isEndPage();
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            return new SystemMessageHolder(binder, parent);
        } else {
            return new LoadMoreFooterHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 and no footer, while an empty list yields 1, the footer alone.
        if (binder.getData() == null) {
            return 0;
        } else {
            return binder.getData().size() + 1;
        }
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }

    @Override
    public int getItemViewType(int position) {
        // For 3 messages the count is 4, so position 3 is the footer and positions 0 to 2 are
        // items.
        if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }
}
