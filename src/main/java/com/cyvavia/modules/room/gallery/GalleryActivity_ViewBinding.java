/*
 * Looks up the gallery's ViewPager and indicator TextView by id, assigns them to the activity's
 * fields and nulls them on unbind. The superclass handles the toolbar bindings, first during
 * construction and last during unbind.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class GalleryActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here, and the error names the field.
    target.galleryPager = Utils.findRequiredViewAsType(source, R.id.galleryPager, "field 'galleryPager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryPager = null;
    target.indicatorView = null;

    super.unbind();
  }
}
