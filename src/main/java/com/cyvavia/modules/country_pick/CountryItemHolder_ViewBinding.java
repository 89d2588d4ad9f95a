/*
 * Connects the name, phone code and divider views of a CountryItemHolder to its item view, and
 * clears them on unbind.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class CountryItemHolder_ViewBinding implements Unbinder {
  private CountryItemHolder target;

  public CountryItemHolder_ViewBinding(CountryItemHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'nameView'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", TextView.class);
    // The divider is used only as a plain View, so no type check is needed.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
  }

  @Override
  public void unbind() {
    CountryItemHolder target = this.target;
    // Clearing target first makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.phoneCode = null;
    target.divideLine = null;
  }
}
