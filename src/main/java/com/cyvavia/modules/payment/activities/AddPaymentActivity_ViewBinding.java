/*
 * Connects AddPaymentActivity's creditCardView field to the R.id.creditCard view and clears it
 * again on unbind, on top of the toolbar bindings kept by the superclass.
 */
package com.cyvavia.modules.payment.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class AddPaymentActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddPaymentActivity target;

  public AddPaymentActivity_ViewBinding(AddPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPaymentActivity_ViewBinding(AddPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.creditCardView = Utils.findRequiredView(source, R.id.creditCard, "field 'creditCardView'");
  }

  @Override
  public void unbind() {
    AddPaymentActivity target = this.target;
    // A second unbind fails fast here, because the first one cleared target before it nulled the
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardView = null;

    super.unbind();
  }
}
