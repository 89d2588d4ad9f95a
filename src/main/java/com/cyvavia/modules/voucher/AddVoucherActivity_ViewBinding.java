/*
 * Binds AddVoucherActivity's code field and add button under a source view and wires the button to
 * onAddButtonClick. The button view is kept in a field so unbind can remove its listener. unbind
 * clears both fields, throws if called twice, and then calls the superclass unbind.
 */
package com.cyvavia.modules.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class AddVoucherActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddVoucherActivity target;

  private View view2131296357;

  public AddVoucherActivity_ViewBinding(AddVoucherActivity target) {
    // Searches for views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddVoucherActivity_ViewBinding(final AddVoucherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if addVoucherBtn is absent from the layout or is not a Button.
    view = Utils.findRequiredView(source, R.id.addVoucherBtn, "field 'addVoucherBtn' and method 'onAddButtonClick'");
    target.addVoucherBtn = Utils.castView(view, R.id.addVoucherBtn, "field 'addVoucherBtn'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClick();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    AddVoucherActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addVoucherBtn = null;
    target.editText = null;

    // The click listener is detached before the kept view reference is dropped.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    super.unbind();
  }
}
