/*
 * Binds the verify-code screen's views to ThirdPartyVerifyCodeActivity's fields and wires its two
 * clickable views through DebouncingOnClickListener. The confirm button calls clickConfirm and the
 * resend text calls clickSend. Both clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field and can run only once.
 */
package com.cyvavia.modules.auth.third_party;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.VerifyCodeView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ThirdPartyVerifyCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ThirdPartyVerifyCodeActivity target;

  private View view2131296425;

  private View view2131297417;

  public ThirdPartyVerifyCodeActivity_ViewBinding(ThirdPartyVerifyCodeActivity target) {
    // Searches from the window's decor view, so it finds any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyVerifyCodeActivity_ViewBinding(final ThirdPartyVerifyCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, and the message names the field
    // it was meant for.
    target.tvPhonenumOrMail = Utils.findRequiredViewAsType(source, R.id.tv_phonenum_or_mail, "field 'tvPhonenumOrMail'", TextView.class);
    target.verifycodeview = Utils.findRequiredViewAsType(source, R.id.verifycodeview, "field 'verifycodeview'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Kept so unbind can reach this view and clear its click listener.
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'clickSend'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyVerifyCodeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvPhonenumOrMail = null;
    target.verifycodeview = null;
    target.btnConfirm = null;
    target.tvResend = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;

    super.unbind();
  }
}
