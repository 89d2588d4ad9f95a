/*
 * Renders a message sent by the signed-in user as its text and send time, with no avatar or click
 * handling.
 */
package com.cyvavia.modules.message.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.message.MessageBean;
import com.cyvavia.modules.message.Interface.IConversationDetail;
import com.cyvavia.support.utils.Utils;

public class MyMessageHolder extends RecyclerBaseHolder<IConversationDetail> {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;

    public MyMessageHolder(IConversationDetail binder, ViewGroup parent) {
        super(binder, parent, R.layout.item_my_message);
    }

    @Override
    public void onBind(int position, Object data) {
        // Holds only MessageBean items, which the detail adapter assigns to this holder for own
        // messages.
        MessageBean bean = (MessageBean) data;
        // The time uses the same month-day hour:minute format as the other message rows.
        time.setText(Utils.parseTimestampToFormatString(bean.getCreatedAt().getTimestamp(), "MM-dd HH:mm"));
        content.setText(bean.getContent());
    }
}
