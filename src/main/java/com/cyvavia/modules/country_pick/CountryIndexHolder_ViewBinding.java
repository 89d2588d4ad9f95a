/*
 * Connects the index_name TextView of a CountryIndexHolder to its item view, and clears that
 * reference again on unbind.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class CountryIndexHolder_ViewBinding implements Unbinder {
  private CountryIndexHolder target;

  public CountryIndexHolder_ViewBinding(CountryIndexHolder target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.indexName = Utils.findRequiredViewAsType(source, R.id.index_name, "field 'indexName'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryIndexHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexName = null;
  }
}
