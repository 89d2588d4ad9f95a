/*
 * Binds PaymentChannelActivity's recycler, price text and pay button to their layout ids and
 * routes pay-button clicks to onClickBtnPay, on top of the superclass toolbar bindings. unbind
 * reverses this: it nulls the fields, removes the click listener and then unbinds the superclass.
 */
package com.cyvavia.modules.payment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class PaymentChannelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PaymentChannelActivity target;

  private View btnPayView;

  public PaymentChannelActivity_ViewBinding(PaymentChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentChannelActivity_ViewBinding(final PaymentChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'contentRecycler'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClickBtnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    // The button view is kept separately so that unbind can still remove its click listener after
    // target.btnPay has been nulled.
    btnPayView = view;
    // The debouncing listener drops a tap that comes too close after another, so one quick double
    // press does not call startPayment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnPay();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentChannelActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecycler = null;
    target.tvPrice = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
