/*
 * Connects a ConversationListHolder's view fields to the views of its inflated row and later
 * clears them. The constructor looks up each ID in the source view and casts it, failing if a view
 * is missing. unbind nulls every field and may run only once.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ConversationListHolder_ViewBinding implements Unbinder {
  private ConversationListHolder target;

  public ConversationListHolder_ViewBinding(ConversationListHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageViewDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tvLastMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
    // itemLayout is taken as a plain View, since the holder only sets its click listener.
    target.itemLayout = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
  }

  @Override
  public void unbind() {
    ConversationListHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvLastMessage = null;
    target.tvTime = null;
    target.tvUnreadCount = null;
    target.itemLayout = null;
  }
}
