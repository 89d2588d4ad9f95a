/*
 * Connects RatioTitledTextViewHolder's two fields to views found in source by id, and throws if
 * either view is missing or is not a TextView. unbind clears the fields and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class RatioTitledTextViewHolder_ViewBinding implements Unbinder {
  private RatioTitledTextViewHolder target;

  public RatioTitledTextViewHolder_ViewBinding(RatioTitledTextViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    RatioTitledTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
  }
}
