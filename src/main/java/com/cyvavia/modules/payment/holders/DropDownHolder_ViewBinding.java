/*
 * Binds and releases the dropdown's text view for DropDownHolder through ButterKnife's Unbinder.
 * The constructor finds R.id.selectedText in the source view and stores it in the holder, and
 * unbind clears that field again.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class DropDownHolder_ViewBinding implements Unbinder {
  private DropDownHolder target;

  @UiThread
  public DropDownHolder_ViewBinding(DropDownHolder target, View source) {
    this.target = target;

    // Throws when the id is missing from the source view or the view found is not a TextView.
    target.selectedTextView = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropDownHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedTextView = null;
  }
}
