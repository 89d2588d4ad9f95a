/*
 * Binds the payment text and the check view of PaymentItemHolder from the source view, and clears
 * both on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PaymentItemHolder_ViewBinding implements Unbinder {
  private PaymentItemHolder target;

  @UiThread
  public PaymentItemHolder_ViewBinding(PaymentItemHolder target, View source) {
    this.target = target;

    // Throws if R.id.paymentText is missing or is not a TextView, since onBind sets a string
    // resource on it.
    target.paymentTextView = Utils.findRequiredViewAsType(source, R.id.paymentText, "field 'paymentTextView'", TextView.class);
    // findRequiredView throws when R.id.checkView is absent.
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTextView = null;
    target.checkView = null;
  }
}
