/*
 * Fills EditToolbarHolder's edit and clear fields from the source view. It throws if either id is
 * missing or has the wrong view class. unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class EditToolbarHolder_ViewBinding implements Unbinder {
  private EditToolbarHolder target;

  public EditToolbarHolder_ViewBinding(EditToolbarHolder target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditToolbarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.edit = null;
    target.clear = null;
  }
}
