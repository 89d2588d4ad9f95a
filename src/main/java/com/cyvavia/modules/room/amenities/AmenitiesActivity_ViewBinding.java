/*
 * Connects the activity's recycler field to the view with id amenitiesRecycler after the parent
 * binding has run. On unbind it clears that field before handing off to the parent.
 */
package com.cyvavia.modules.room.amenities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class AmenitiesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AmenitiesActivity target;

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmenitiesActivity_ViewBinding(AmenitiesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.amenitiesRecycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AmenitiesActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The parent's bindings are released only after this class's own field.
    super.unbind();
  }
}
