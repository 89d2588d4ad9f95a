/*
 * Binds the gender dialog's radio group and routes taps on the cancel and OK views to clickCancel
 * and clickOK. The two clickable views are kept so that unbind can detach their listeners and drop
 * every reference.
 */
package com.cyvavia.modules.profile;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class GenderSelectDialog_ViewBinding implements Unbinder {
  private GenderSelectDialog target;

  private View cancelView;
  private View okView;

  @UiThread
  public GenderSelectDialog_ViewBinding(final GenderSelectDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    cancelView = view;
    // The debouncing listener ignores taps that come in quick succession and accepts taps again
    // once the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOK'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOK();
      }
    });
  }

  @Override
  public void unbind() {
    GenderSelectDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
