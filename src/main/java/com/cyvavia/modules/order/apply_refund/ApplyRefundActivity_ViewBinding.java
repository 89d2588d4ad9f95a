/*
 * Binds the refund screen's views to ApplyRefundActivity from the window's decor view or from a
 * given root. It looks up the confirm button and the sent label, and wires a debounced click on
 * the button to onClickConfirm. The superclass binding runs first in the constructor and last in
 * unbind.
 */
package com.cyvavia.modules.order.apply_refund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ApplyRefundActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ApplyRefundActivity target;

  private View btnConfirmView;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing, so the layout
    // must contain btn_confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Kept here so unbind can still remove the listener after the activity's field is cleared.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'tvSent'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvSent = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
