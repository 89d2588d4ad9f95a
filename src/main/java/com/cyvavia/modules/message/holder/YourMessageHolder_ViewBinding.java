/*
 * Binds the avatar, content and time views of an other-party message row into YourMessageHolder
 * and releases them on unbind.
 */
package com.cyvavia.modules.message.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class YourMessageHolder_ViewBinding implements Unbinder {
  private YourMessageHolder target;

  public YourMessageHolder_ViewBinding(YourMessageHolder target, View source) {
    this.target = target;

    // The avatar ID must resolve to an ImageViewDraweeView, since it is cast to that type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageViewDraweeView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    YourMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.avatar = null;
    target.content = null;
    target.time = null;
  }
}
