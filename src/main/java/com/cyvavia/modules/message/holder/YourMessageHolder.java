/*
 * Renders a message from the other participant with its text, time and an avatar. The avatar image
 * and its tap listener come from the binder, so every such row in a conversation shares them.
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
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class YourMessageHolder extends RecyclerBaseHolder<IConversationDetail> {
    @BindView(R.id.avatar)
    ImageViewDraweeView avatar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;

    public YourMessageHolder(IConversationDetail binder, ViewGroup parent) {
        super(binder, parent, R.layout.item_your_message);
    }

    @Override
    public void onBind(int position, Object data) {
        MessageBean bean = (MessageBean) data;
        time.setText(Utils.parseTimestampToFormatString(bean.getCreatedAt().getTimestamp(), "MM-dd HH:mm"));
        content.setText(bean.getContent());
        // The avatar is the same for every row here and is fetched on each bind rather than read
        // from the message.
        avatar.setImageURI(binder.getYourAvatar());
        avatar.setOnClickListener(binder.getOnClickAvatarListener());
    }
}
