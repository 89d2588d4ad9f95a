/*
 * Binds the three views of PaymentChannelCreditCardHolder from the source view into the holder's
 * package-private fields: the brand icon, the last-four text and the check view. unbind sets them
 * back to null, so the holder no longer refers to those views.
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

public class PaymentChannelCreditCardHolder_ViewBinding implements Unbinder {
  private PaymentChannelCreditCardHolder target;

  @UiThread
  public PaymentChannelCreditCardHolder_ViewBinding(PaymentChannelCreditCardHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing. The typed lookups also throw if the view found has
    // the wrong class.
    target.brandIcon = Utils.findRequiredViewAsType(source, R.id.brandIcon, "field 'brandIcon'", ImageView.class);
    target.last4View = Utils.findRequiredViewAsType(source, R.id.creditCardLast4, "field 'last4View'", TextView.class);
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChannelCreditCardHolder target = this.target;
    // Guards against a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandIcon = null;
    target.last4View = null;
    target.checkView = null;
  }
}
