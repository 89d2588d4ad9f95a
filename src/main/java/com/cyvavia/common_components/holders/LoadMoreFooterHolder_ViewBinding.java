/*
 * Fills LoadMoreFooterHolder's footerTextView from the source view, throwing if the id is missing
 * or is not a TextView. unbind nulls the field, and it throws on a second call.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class LoadMoreFooterHolder_ViewBinding implements Unbinder {
  private LoadMoreFooterHolder target;

  public LoadMoreFooterHolder_ViewBinding(LoadMoreFooterHolder target, View source) {
    this.target = target;

    target.footerTextView = Utils.findRequiredViewAsType(source, R.id.footerTextView, "field 'footerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadMoreFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerTextView = null;
  }
}
