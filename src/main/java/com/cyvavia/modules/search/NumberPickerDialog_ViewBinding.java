/*
 * Binds NumberPickerDialog's title, picker, cancel and OK views from the dialog's layout and
 * routes cancel and OK clicks to clickCancel and clickOK. The two clickable views are kept here so
 * unbind can detach their listeners after nulling the dialog's fields. Unbind may run only once.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class NumberPickerDialog_ViewBinding implements Unbinder {
  private NumberPickerDialog target;

  private View view2131297310;

  private View view2131297394;

  @UiThread
  public NumberPickerDialog_ViewBinding(final NumberPickerDialog target, View source) {
    this.target = target;

    View view;
    // The cancel view is both a field and a click target, so one lookup feeds both; castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297310 = view;
    // Clicks that arrive before the previous one has been handled are ignored, so one fast double
    // tap triggers one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'clickOK'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOK();
      }
    });
    target.itemPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'itemPicker'", NumberPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberPickerDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
    target.itemPicker = null;
    target.tvTitle = null;

    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}
