/*
 * Binds BottomActionSheet's three text rows by id, searching the dialog window's decor view unless
 * a source view is given; each lookup fails if the view is missing or of another type, and unbind
 * clears the fields again.
 */
package com.cyvavia.support.s3upload.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class BottomActionSheet_ViewBinding implements Unbinder {
  private BottomActionSheet target;

  public BottomActionSheet_ViewBinding(BottomActionSheet target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomActionSheet_ViewBinding(BottomActionSheet target, View source) {
    this.target = target;

    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomActionSheet target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption1 = null;
    target.tvOption2 = null;
    target.tvCancel = null;
  }
}
