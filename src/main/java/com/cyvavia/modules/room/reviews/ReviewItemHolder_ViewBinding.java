/*
 * Assigns the four views of a review row from a source view to ReviewItemHolder's fields and nulls
 * them on unbind. Unlike the activity bindings, it has no parent binding and implements Unbinder
 * directly.
 */
package com.cyvavia.modules.room.reviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ReviewItemHolder_ViewBinding implements Unbinder {
  private ReviewItemHolder target;

  @UiThread
  public ReviewItemHolder_ViewBinding(ReviewItemHolder target, View source) {
    this.target = target;

    // The avatar view must be an ImageViewDraweeView; a plain image view with this id fails the
    // type check and throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageViewDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewItemHolder target = this.target;
    // Unbind throws if it has already been called, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
