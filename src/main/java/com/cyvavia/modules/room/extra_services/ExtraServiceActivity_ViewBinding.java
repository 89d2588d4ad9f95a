/*
 * Connects the activity's container field to the LinearLayout with id container, and disconnects
 * it again on unbind. The superclass binds the toolbar views before this class binds its own
 * field. On unbind, this class clears its field and then hands back to the superclass.
 */
package com.cyvavia.modules.room.extra_services;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ExtraServiceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ExtraServiceActivity target;

  public ExtraServiceActivity_ViewBinding(ExtraServiceActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExtraServiceActivity_ViewBinding(ExtraServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExtraServiceActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
