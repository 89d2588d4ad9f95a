/*
 * Finds the icon and name views of an amenity item row inside the given source view and stores
 * them on the holder. On unbind it nulls both fields, and it has no parent binding to defer to.
 */
package com.cyvavia.modules.room.amenities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class AmenityItemHolder_ViewBinding implements Unbinder {
  private AmenityItemHolder target;

  @UiThread
  public AmenityItemHolder_ViewBinding(AmenityItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageViewDraweeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    AmenityItemHolder target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
  }
}
