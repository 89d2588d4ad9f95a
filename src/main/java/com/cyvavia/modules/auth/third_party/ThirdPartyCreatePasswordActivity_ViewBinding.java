/*
 * Connects ThirdPartyCreatePasswordActivity to its layout. It takes the password field, show/hide
 * button, confirmation field, check mark and Next button from a root view and assigns them to the
 * activity's fields. It also routes the two buttons' clicks to clickShowOrHide and clickNext.
 * unbind clears these fields and listeners and may run only once.
 */
package com.cyvavia.modules.auth.third_party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ThirdPartyCreatePasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ThirdPartyCreatePasswordActivity target;

  private View showOrHideClickTarget;

  private View btnNextClickTarget;

  public ThirdPartyCreatePasswordActivity_ViewBinding(ThirdPartyCreatePasswordActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyCreatePasswordActivity_ViewBinding(final ThirdPartyCreatePasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here, with the quoted description naming the
    // field.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.show_or_hide, "field 'showOrHide' and method 'clickShowOrHide'");
    target.showOrHide = Utils.castView(view, R.id.show_or_hide, "field 'showOrHide'", Button.class);
    // Kept so that unbind can remove the click listener.
    showOrHideClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because clickShowOrHide declares a View parameter, though
        // that method reads the button from its field.
        target.clickShowOrHide(p0);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'clickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyCreatePasswordActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.showOrHide = null;
    target.etConfirmPassword = null;
    target.ivCheck = null;
    target.btnNext = null;

    // Detaching the listeners drops the views' references to the activity.
    showOrHideClickTarget.setOnClickListener(null);
    showOrHideClickTarget = null;
    btnNextClickTarget.setOnClickListener(null);
    btnNextClickTarget = null;

    super.unbind();
  }
}
