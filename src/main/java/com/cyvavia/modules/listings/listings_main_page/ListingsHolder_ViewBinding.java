/*
 * Looks up the row's photo, description, status and outer layout views in the given root and
 * stores them on the holder; unbind sets them back to null.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ListingsHolder_ViewBinding implements Unbinder {
  private ListingsHolder target;

  public ListingsHolder_ViewBinding(ListingsHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here rather than at
    // first use.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageViewDraweeView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.holderLayout = Utils.findRequiredViewAsType(source, R.id.holderLayout, "field 'holderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListingsHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.description = null;
    target.status = null;
    target.holderLayout = null;
  }
}
