/*
 * Supplies message holders with a conversation's messages, the other participant's avatar and the
 * listener for taps on it.
 */
package com.cyvavia.modules.message.Interface;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.message.MessageBean;

import java.util.List;

public interface IConversationDetail extends IBinder {
    List<MessageBean> getConversationDetail();

    View.OnClickListener getOnClickAvatarListener();

    String getYourAvatar();
}
