/*
 * Wires the landing screen's views to AuthHomeActivity. It looks up the sign-up and login
 * containers and attaches debounced click handlers to the four social icons, each forwarding to
 * clickThirdPartyLogin. The one-argument constructor binds against the window's decor view, and
 * unbind releases everything and may be called only once.
 */
package com.cyvavia.modules.auth.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class AuthHomeActivity_ViewBinding implements Unbinder {
  private AuthHomeActivity target;

  /**
   * Each icon view is kept so unbind can detach the listener set on it.
   */
  private View view2131296802;

  private View view2131296803;

  private View view2131296798;

  private View view2131296799;

  public AuthHomeActivity_ViewBinding(AuthHomeActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthHomeActivity_ViewBinding(final AuthHomeActivity target, View source) {
    this.target = target;

    View view;
    target.signUpView = Utils.findRequiredView(source, R.id.signUpView, "field 'signUpView'");
    target.loginView = Utils.findRequiredView(source, R.id.loginView, "field 'loginView'");
    // findRequiredView fails when the id is absent, and the description string names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.ivWeChatView, "method 'clickThirdPartyLogin'");
    view2131296802 = view;
    // The debouncing listener drops repeated taps, so a quick double tap starts only one
    // authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThirdPartyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeiboView, "method 'clickThirdPartyLogin'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThirdPartyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFaceBookView, "method 'clickThirdPartyLogin'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThirdPartyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGoogleView, "method 'clickThirdPartyLogin'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThirdPartyLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthHomeActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpView = null;
    target.loginView = null;

    // Clearing the listeners drops the anonymous handlers that hold the activity.
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
