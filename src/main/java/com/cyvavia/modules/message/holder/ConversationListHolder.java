/*
 * Fills one conversation row with the latest message's text and time, plus the name and avatar of
 * whichever participant is not the signed-in user. Tapping the row runs the listener the binder
 * returns for that position.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.models.beans.web.message.ConversationBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.modules.message.Interface.IConversationList;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ConversationListHolder extends RecyclerBaseHolder<IConversationList> {
    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_last_message)
    TextView tvLastMessage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.item_layout)
    View itemLayout;

    public ConversationListHolder(IConversationList binder, ViewGroup parent) {
        super(binder, parent, R.layout.item_conversation_list);
    }


    @Override
    public void onBind(int position, Object data) {
        // The adapter hands over the ConversationBean at this position.
        ConversationBean bean = (ConversationBean) data;

        tvLastMessage.setText(bean.getLastMessage().getContent());
        // The time is shown as two-digit month and day, then 24-hour hour and minute, with no
        // year.
        tvTime.setText(Utils.parseTimestampToFormatString(bean.getLastMessage().getCreatedAt().getTimestamp(), "MM-dd HH:mm"));
        // show the other participant of the conversation
        UserInfoBean user;
        // If the current user is user one, the other party is user two. In every other case user
        // one is shown, including when neither ID matches.
        if (UserInfoManager.get().getUserID().equals(bean.getUserOne().getUserId())) {
            user = bean.getUserTwo();
        } else {
            user = bean.getUserOne();
        }
        ivAvatar.setImageURI(user.getAvatar());
        tvName.setText(user.getDisplayName());

        // The listener is set again on each bind because recycled rows move to new positions.
        itemLayout.setOnClickListener(binder.getRecyclerViewItemClickListener(position));
    }
}
