/*
 * Finds the currency dropdown view for PaymentChannelHeaderHolder and stores it in the holder.
 * unbind clears it, and calling unbind twice throws IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PaymentChannelHeaderHolder_ViewBinding implements Unbinder {
  private PaymentChannelHeaderHolder target;

  @UiThread
  public PaymentChannelHeaderHolder_ViewBinding(PaymentChannelHeaderHolder target, View source) {
    this.target = target;

    // Throws when R.id.currencyDropDown is absent. The header constructor wraps this view right
    // after binding.
    target.currencyDropDown = Utils.findRequiredView(source, R.id.currencyDropDown, "field 'currencyDropDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChannelHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyDropDown = null;
  }
}
