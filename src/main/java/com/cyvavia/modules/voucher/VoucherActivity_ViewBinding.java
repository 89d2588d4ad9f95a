/*
 * Binds VoucherActivity's list and empty-text views under a source view and clears them in unbind.
 * It wires no click listeners, so unbind only nulls the two fields, throws if called twice, and
 * then calls the superclass unbind.
 */
package com.cyvavia.modules.voucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class VoucherActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VoucherActivity target;

  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // Searches for views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoucherActivity_ViewBinding(VoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required. If the layout set in init lacks either one, this constructor
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noResultView = Utils.findRequiredViewAsType(source, R.id.noResultView, "field 'noResultView'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noResultView = null;

    super.unbind();
  }
}
