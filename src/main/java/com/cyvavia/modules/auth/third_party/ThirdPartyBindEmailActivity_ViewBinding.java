/*
 * Connects ThirdPartyBindEmailActivity to its layout. The constructor looks up the email label,
 * the password field and the two buttons in the given root view and assigns them to the activity's
 * fields. It also routes the buttons' clicks to clickShowOrHide and clickLogin. unbind undoes all
 * of this and may run only once per binding.
 */
package com.cyvavia.modules.auth.third_party;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ThirdPartyBindEmailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ThirdPartyBindEmailActivity target;

  private View btnShowClickTarget;

  private View btnLoginClickTarget;

  public ThirdPartyBindEmailActivity_ViewBinding(ThirdPartyBindEmailActivity target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyBindEmailActivity_ViewBinding(final ThirdPartyBindEmailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here, and the quoted description names the
    // field in the error.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'clickShowOrHide'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    // The view is kept so that unbind can detach its listener later.
    btnShowClickTarget = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowOrHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyBindEmailActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.etPassword = null;
    target.btnShow = null;
    target.btnLogin = null;

    // Removing the listeners drops their references to the activity held by the views.
    btnShowClickTarget.setOnClickListener(null);
    btnShowClickTarget = null;
    btnLoginClickTarget.setOnClickListener(null);
    btnLoginClickTarget = null;

    super.unbind();
  }
}
