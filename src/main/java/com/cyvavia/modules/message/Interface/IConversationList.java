/*
 * Supplies the conversation list holder with its conversations and a click listener for each row
 * position.
 */
package com.cyvavia.modules.message.Interface;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.message.ConversationBean;

import java.util.List;

public interface IConversationList extends IBinder {
    List<ConversationBean> getConversationList();

    View.OnClickListener getRecyclerViewItemClickListener(int position);
}
