/*
 * ButterKnife binding that fills CheckDateActivity's picker and confirm-button fields from the
 * layout and clears them again on unbind.
 */
package com.cyvavia.modules.order.check_date;

import android.view.View;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.calendar.DatePickerView;

public class CheckDateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CheckDateActivity target;

  public CheckDateActivity_ViewBinding(CheckDateActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckDateActivity_ViewBinding(CheckDateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or, for the picker, is not a DatePickerView.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DatePickerView.class);
    target.confirmBtn = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
  }

  @Override
  public void unbind() {
    CheckDateActivity target = this.target;
    // A second unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
    target.confirmBtn = null;

    super.unbind();
  }
}
