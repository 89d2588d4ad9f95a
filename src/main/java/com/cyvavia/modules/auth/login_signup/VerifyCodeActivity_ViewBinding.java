/*
 * Binds VerifyCodeActivity's layout views to its fields and links the confirm and resend clicks to
 * clickConfirm and clickSend. unbind clears both the fields and the listeners.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.VerifyCodeView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class VerifyCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VerifyCodeActivity target;

  private View btnConfirmView;
  private View tvResendView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.tvPhonenumOrMail = Utils.findRequiredViewAsType(source, R.id.tv_phonenum_or_mail, "field 'tvPhonenumOrMail'", TextView.class);
    target.verifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'verifycodeview'", VerifyCodeView.class);
    View view;
    // Looks up the view once, casts it for the field, and keeps it so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'clickSend'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhonenumOrMail = null;
    target.verifycodeview = null;
    target.btnConfirm = null;
    target.tvResend = null;

    // Clearing the listeners stops the views from keeping references to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;

    super.unbind();
  }
}
