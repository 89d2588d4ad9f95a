/*
 * Attaches the holder's TextView field from the row view with ButterKnife and nulls it on unbind;
 * a second unbind throws IllegalStateException because the first one cleared the target.
 */
package com.cyvavia.modules.listings.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class AddressPickerHolder_ViewBinding implements Unbinder {
  private AddressPickerHolder target;

  public AddressPickerHolder_ViewBinding(AddressPickerHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressPickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
