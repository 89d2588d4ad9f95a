/*
 * Binds the calendar screen's picker field and wires its Apply button to clickApply, on top of the
 * parent class's toolbar bindings; unbind releases both, its own first.
 */
package com.cyvavia.modules.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.calendar.DatePickerView;

public class NewCalendarActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NewCalendarActivity target;

  private View viewApply;

  public NewCalendarActivity_ViewBinding(NewCalendarActivity target) {
    // With no root given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewCalendarActivity_ViewBinding(final NewCalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apply, "method 'clickApply'");
    viewApply = view;
    // The debouncing listener ignores repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickApply();
      }
    });
  }

  @Override
  public void unbind() {
    NewCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;

    // The listener is detached before the field is nulled, which is why the view was kept.
    viewApply.setOnClickListener(null);
    viewApply = null;

    super.unbind();
  }
}
