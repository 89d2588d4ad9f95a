/*
 * Ties NearbyAttractionsActivity's container field to the container view and releases it on
 * unbind. The toolbar base binding handles the inherited views.
 */
package com.cyvavia.modules.room.near_by_attractions;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class NearbyAttractionsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NearbyAttractionsActivity target;

  @UiThread
  public NearbyAttractionsActivity_ViewBinding(NearbyAttractionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyAttractionsActivity_ViewBinding(NearbyAttractionsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with the field name in the message if no LinearLayout with this id is in the source.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NearbyAttractionsActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    // The base binding is released after this class's own field.
    super.unbind();
  }
}
