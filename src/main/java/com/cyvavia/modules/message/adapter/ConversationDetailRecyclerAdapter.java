/*
 * Lays out a conversation's messages as a chat, asking the activity for the list on every call
 * rather than keeping a copy. The sender ID at each position is compared with the signed-in user's
 * ID to pick a view type. That type then chooses between the holder for own messages and the one
 * for the other side.
 */
package com.cyvavia.modules.message.adapter;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.models.beans.web.message.MessageBean;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.message.holder.MyMessageHolder;
import com.cyvavia.modules.message.holder.YourMessageHolder;

public class ConversationDetailRecyclerAdapter extends RecyclerBaseAdapter<ConversationDetailActivity> {
    private static final int MY_MESSAGE = 0;
    private static final int YOUR_MESSAGE = 1;

    public ConversationDetailRecyclerAdapter(ConversationDetailActivity binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int position) {
        if (binder.getConversationDetail() == null) {
            return 0;
        } else {
            return binder.getConversationDetail().get(position);
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than MY_MESSAGE (0) gets the other-side holder, so only the two constants
        // are expected here.
        if (viewType != 0) {
            return new YourMessageHolder(binder, parent);
        } else {
            return new MyMessageHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        if (binder.getConversationDetail() == null) {
            return 0;
        } else {
            return binder.getConversationDetail().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        String myID = UserInfoManager.get().getUserID();
        String messageSenderID = binder.getConversationDetail().get(position).getSentByUser();
        // Calling equals on the user's own ID means a null sender never matches and falls through
        // to YOUR_MESSAGE.
        if (myID.equals(messageSenderID)) {
            return MY_MESSAGE;
        } else {
            return YOUR_MESSAGE;
        }
    }
}
