/*
 * Binds the five text views of a space row into a TheSpaceHolder and later clears them. The
 * constructor looks up each id under `source` and checks it is a TextView. `unbind()` nulls the
 * fields once and throws if called again, so it must follow construction exactly once.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class TheSpaceHolder_ViewBinding implements Unbinder {
  private TheSpaceHolder target;

  /**
   * Each required lookup fails with an exception naming the field if the row layout lacks the id
   * or the view is not a TextView.
   */
  public TheSpaceHolder_ViewBinding(TheSpaceHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.singleBed = Utils.findRequiredViewAsType(source, R.id.single_bed, "field 'singleBed'", TextView.class);
    target.doubleBed = Utils.findRequiredViewAsType(source, R.id.double_bed, "field 'doubleBed'", TextView.class);
    target.sofaBed = Utils.findRequiredViewAsType(source, R.id.sofa_bed, "field 'sofaBed'", TextView.class);
    target.independentBathroom = Utils.findRequiredViewAsType(source, R.id.independent_bathroom, "field 'independentBathroom'", TextView.class);
  }

  @Override
  public void unbind() {
    TheSpaceHolder target = this.target;
    // A null target means `unbind()` has already run, so a repeat call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its row views.
    target.title = null;
    target.singleBed = null;
    target.doubleBed = null;
    target.sofaBed = null;
    target.independentBathroom = null;
  }
}
