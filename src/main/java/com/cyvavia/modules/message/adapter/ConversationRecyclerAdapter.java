/*
 * Feeds the fragment's conversation list to a single row holder type. The list is read from the
 * fragment on every call, so it reflects the latest data.
 */
package com.cyvavia.modules.message.adapter;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.modules.message.ConversationFragment;
import com.cyvavia.modules.message.holder.ConversationListHolder;

public class ConversationRecyclerAdapter extends RecyclerBaseAdapter<ConversationFragment> {
    public ConversationRecyclerAdapter(ConversationFragment binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int position) {
        if (binder.getConversationList() == null) {
            return 0;
        } else {
            return binder.getConversationList().get(position);
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new ConversationListHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        // A list that is not yet loaded (null) shows as an empty view instead of failing.
        if (binder.getConversationList() == null) {
            return 0;
        } else {
            return binder.getConversationList().size();
        }
    }
}
