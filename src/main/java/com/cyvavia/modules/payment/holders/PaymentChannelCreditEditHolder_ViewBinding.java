/*
 * Fills the eight view fields of PaymentChannelCreditEditHolder from the source view and clears
 * them on unbind. The cardWidget stored here is the one from the layout. The holder later swaps
 * that field for new widgets, and unbind clears whichever widget the field then holds. Calling
 * unbind twice throws IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.stripe.android.view.CardInputWidget;

public class PaymentChannelCreditEditHolder_ViewBinding implements Unbinder {
  private PaymentChannelCreditEditHolder target;

  @UiThread
  public PaymentChannelCreditEditHolder_ViewBinding(PaymentChannelCreditEditHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the add button id is absent, so the click wiring in onBind always
    // has a view.
    target.addCreditCardView = Utils.findRequiredView(source, R.id.addCreditCardBtn, "field 'addCreditCardView'");
    // Throws unless R.id.cardInputView exists and is a CardInputWidget.
    target.cardWidget = Utils.findRequiredViewAsType(source, R.id.cardInputView, "field 'cardWidget'", CardInputWidget.class);
    // The five form fields must all be EditText views, or the typed lookup throws.
    target.nameEditView = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEditView'", EditText.class);
    target.addEditView = Utils.findRequiredViewAsType(source, R.id.addEdit, "field 'addEditView'", EditText.class);
    target.cityEditView = Utils.findRequiredViewAsType(source, R.id.cityEdit, "field 'cityEditView'", EditText.class);
    target.stateEditView = Utils.findRequiredViewAsType(source, R.id.stateEdit, "field 'stateEditView'", EditText.class);
    target.zipCodeEdit = Utils.findRequiredViewAsType(source, R.id.zipCodeEdit, "field 'zipCodeEdit'", EditText.class);
    // The input group must be a LinearLayout, because the holder removes the card widget from it
    // and adds a new one back.
    target.inputViewGroup = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputViewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChannelCreditEditHolder target = this.target;
    // Blocks a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCreditCardView = null;
    target.cardWidget = null;
    target.nameEditView = null;
    target.addEditView = null;
    target.cityEditView = null;
    target.stateEditView = null;
    target.zipCodeEdit = null;
    target.inputViewGroup = null;
  }
}
