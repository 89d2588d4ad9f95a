/*
 * Binds SaveCreditCardActivity's card input field to R.id.cardInput, requiring that view to be a
 * CardInputWidget, and clears it on unbind before the superclass toolbar bindings are released.
 */
package com.cyvavia.modules.payment.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.stripe.android.view.CardInputWidget;

public class SaveCreditCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SaveCreditCardActivity target;

  public SaveCreditCardActivity_ViewBinding(SaveCreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveCreditCardActivity_ViewBinding(SaveCreditCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing from the layout or is not a CardInputWidget, rather than
    // leaving the field null.
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInput, "field 'cardInputWidget'", CardInputWidget.class);
  }

  @Override
  public void unbind() {
    SaveCreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;

    super.unbind();
  }
}
