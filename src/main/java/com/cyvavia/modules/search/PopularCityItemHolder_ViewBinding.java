/*
 * Binds PopularCityItemHolder's title and name TextViews from its item view; no listeners are set,
 * so unbind only checks that it has not already run and nulls both fields.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PopularCityItemHolder_ViewBinding implements Unbinder {
  private PopularCityItemHolder target;

  @UiThread
  public PopularCityItemHolder_ViewBinding(PopularCityItemHolder target, View source) {
    this.target = target;

    // Both ids must exist in the item layout; a missing view, or one that is not a TextView,
    // throws an exception naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularCityItemHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nameView = null;
  }
}
