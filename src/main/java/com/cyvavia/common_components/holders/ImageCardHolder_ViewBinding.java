/*
 * Fills the six view fields of ImageCardHolder from the source view by id. It throws as soon as
 * any id is missing or the view has a different class. The holder's three display states rely on
 * all six fields being set. unbind clears the target reference first and then nulls each field, so
 * a second unbind throws IllegalStateException.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.HorizontalDottedProgress;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ImageCardHolder_ViewBinding implements Unbinder {
  private ImageCardHolder target;

  public ImageCardHolder_ViewBinding(ImageCardHolder target, View source) {
    this.target = target;

    target.tvCoverPhoto = Utils.findRequiredViewAsType(source, R.id.tvCoverPhoto, "field 'tvCoverPhoto'", TextView.class);
    // Must be the drawee subclass, because the holder calls setController and getController on it.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageViewDraweeView.class);
    target.inProgressView = Utils.findRequiredViewAsType(source, R.id.inProgressView, "field 'inProgressView'", LinearLayout.class);
    target.dottedProgress = Utils.findRequiredViewAsType(source, R.id.dottedProgress, "field 'dottedProgress'", HorizontalDottedProgress.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failedView, "field 'failedView'", LinearLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoverPhoto = null;
    target.ivPhoto = null;
    target.inProgressView = null;
    target.dottedProgress = null;
    target.failedView = null;
    target.photoView = null;
  }
}
