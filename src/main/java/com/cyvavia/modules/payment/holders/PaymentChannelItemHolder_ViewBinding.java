/*
 * Binds the check view and the channel icon of PaymentChannelItemHolder from the source view, and
 * clears both on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class PaymentChannelItemHolder_ViewBinding implements Unbinder {
  private PaymentChannelItemHolder target;

  @UiThread
  public PaymentChannelItemHolder_ViewBinding(PaymentChannelItemHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the check view id is absent.
    target.checkView = Utils.findRequiredView(source, R.id.checkView, "field 'checkView'");
    // Throws unless R.id.channelIconView exists and is an ImageView.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.channelIconView, "field 'iconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentChannelItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkView = null;
    target.iconView = null;
  }
}
