/*
 * Fills the header, name, clear button and header layout fields of a SearchKeyItemHolder from its
 * item view when constructed, and nulls all four on unbind. Each lookup fails if the id is absent
 * or the view has the wrong type.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class SearchKeyItemHolder_ViewBinding implements Unbinder {
  private SearchKeyItemHolder target;

  @UiThread
  public SearchKeyItemHolder_ViewBinding(SearchKeyItemHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyItemHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nameView = null;
    target.clear = null;
    target.titleLayout = null;
  }
}
