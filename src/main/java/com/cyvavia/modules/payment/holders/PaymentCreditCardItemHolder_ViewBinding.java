/*
 * Binds the last-four text, the check view and the brand icon of PaymentCreditCardItemHolder from
 * the source view. unbind sets them back to null, and calling it twice throws
 * IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PaymentCreditCardItemHolder_ViewBinding implements Unbinder {
  private PaymentCreditCardItemHolder target;

  @UiThread
  public PaymentCreditCardItemHolder_ViewBinding(PaymentCreditCardItemHolder target, View source) {
    this.target = target;

    // Throws if R.id.creditCardLast4 is missing or is not a TextView.
    target.creditCardLast4View = Utils.findRequiredViewAsType(source, R.id.creditCardLast4, "field 'creditCardLast4View'", TextView.class);
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
    // Throws if R.id.brandIcon is missing or is not an ImageView, since onBind sets an image
    // resource on it.
    target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCreditCardItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardLast4View = null;
    target.checkView = null;
    target.brandIcon = null;
  }
}
