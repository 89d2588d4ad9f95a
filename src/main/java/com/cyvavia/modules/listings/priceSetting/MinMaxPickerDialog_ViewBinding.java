/*
 * Attaches MinMaxPickerDialog's views to the inflated layout. The two text buttons are stored and
 * routed to clickCancel and clickOK through debounced listeners. The four pickers are stored
 * without listeners, because the dialog wires those itself. unbind clears everything and may run
 * only once.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class MinMaxPickerDialog_ViewBinding implements Unbinder {
  private MinMaxPickerDialog target;

  private View view7f09041e;

  private View view7f090472;

  /**
   * The dialog passes its inflated root as source, and every lookup searches within it.
   */
  @UiThread
  public MinMaxPickerDialog_ViewBinding(final MinMaxPickerDialog target, View source) {
    this.target = target;

    View view;
    // A missing tv_cancel throws at once with this description, so the layout must contain every
    // id looked up here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'clickOK'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOK();
      }
    });
    // The pickers are only stored here; customPicker sets their listener and range later.
    target.picker1 = Utils.findRequiredViewAsType(source, R.id.picker1, "field 'picker1'", NumberPicker.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.picker2, "field 'picker2'", NumberPicker.class);
    target.pickerTitle1 = Utils.findRequiredViewAsType(source, R.id.picker_title1, "field 'pickerTitle1'", NumberPicker.class);
    target.pickerTitle2 = Utils.findRequiredViewAsType(source, R.id.picker_title2, "field 'pickerTitle2'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    MinMaxPickerDialog target = this.target;
    // Throws on a second call because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvOk = null;
    target.picker1 = null;
    target.picker2 = null;
    target.pickerTitle1 = null;
    target.pickerTitle2 = null;

    // Removing the click listeners drops their references to the dialog.
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
