/*
 * Binds and releases the zoomView field of a gallery page holder. Unlike the activity bindings, it
 * has no superclass step.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.widgets.drawee.zoomable.ZoomableDraweeView;

public class GalleryItemHolder_ViewBinding implements Unbinder {
  private GalleryItemHolder target;

  public GalleryItemHolder_ViewBinding(GalleryItemHolder target, View source) {
    this.target = target;

    // Fails if the source view has no zoomView of type ZoomableDraweeView.
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomableDraweeView.class);
  }

  @Override
  public void unbind() {
    GalleryItemHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomView = null;
  }
}
