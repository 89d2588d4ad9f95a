/*
 * Finds the check view for PaymentChannelCreditCardAddHolder and stores it in the holder's field.
 * unbind sets that field back to null, and calling unbind twice throws IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PaymentChannelCreditCardAddHolder_ViewBinding implements Unbinder {
  private PaymentChannelCreditCardAddHolder target;

  @UiThread
  public PaymentChannelCreditCardAddHolder_ViewBinding(PaymentChannelCreditCardAddHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when R.id.checkView is absent from the source view, so a layout
    // without it fails at bind time and not later.
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChannelCreditCardAddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkView = null;
  }
}
