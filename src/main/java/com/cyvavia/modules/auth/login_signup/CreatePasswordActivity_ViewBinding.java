/*
 * Binds CreatePasswordActivity's password fields, check icon and buttons after the base class has
 * bound its own views. The show/hide and Next buttons are both stored as fields and given
 * debounced click handlers that forward to clickShowOrHide and clickNext. unbind clears this
 * class's references first and then lets the base class release its own.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class CreatePasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CreatePasswordActivity target;

  private View view2131297168;

  private View view2131296436;

  public CreatePasswordActivity_ViewBinding(CreatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatePasswordActivity_ViewBinding(final CreatePasswordActivity target, View source) {
    // The superclass binds first, so its fields are ready before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // One lookup serves both the field and the click handler. castView checks the type and, on a
    // mismatch, fails with the given description.
    view = Utils.findRequiredView(source, R.id.show_or_hide, "field 'showOrHide' and method 'clickShowOrHide'");
    target.showOrHide = Utils.castView(view, R.id.show_or_hide, "field 'showOrHide'", Button.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowOrHide(p0);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'clickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickNext takes no argument, so the clicked view is not forwarded.
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePasswordActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.showOrHide = null;
    target.etConfirmPassword = null;
    target.ivCheck = null;
    target.btnNext = null;

    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;

    // Base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
