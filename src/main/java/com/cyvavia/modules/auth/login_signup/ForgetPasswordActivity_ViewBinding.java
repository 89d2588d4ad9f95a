/*
 * Binds ForgetPasswordActivity's email field and Verify button, and routes button clicks to
 * clickVerify. unbind reverses this so views are not held after teardown. The superclass binding
 * handles the toolbar part, and unbind calls it last.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View verifyView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity activity) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view helpers throw when an id is missing from the layout. The quoted
    // description names the field in that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'clickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    verifyView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one reset-code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerify();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws. target is cleared first, so that repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnVerify = null;

    // Removing the listener keeps the view from holding a reference back to the activity through
    // the anonymous class.
    verifyView.setOnClickListener(null);
    verifyView = null;

    super.unbind();
  }
}
