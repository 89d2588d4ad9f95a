/*
 * Connects LoginActivity's view fields and click handlers to its layout, and later releases them.
 * The constructor looks up each view by id under a root view, casts it to the field's widget type
 * and stores it on the activity. For clickable views it also installs a debounced listener that
 * forwards the click to an activity method, and keeps the view in its own field. unbind nulls the
 * activity's fields, uses those saved views to remove the listeners, and then hands off to the
 * base class.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the bindings as
   * cleared and makes any second unbind call throw.
   */
  private LoginActivity target;

  /**
   * Each click-view field holds the view that received a listener, so unbind can detach it even
   * though the matching activity field has already been nulled by then.
   */
  private View btnPhoneClickView;

  private View btnMailClickView;

  private View tvCountryCodeClickView;

  private View btnSendClickView;

  private View btnShowClickView;

  private View btnLoginClickView;

  private View tvLoginTypeClickView;

  private View tvForgetPwdClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding binds the views it declares before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout; findRequiredView never returns null.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'selectPwdLoginType'");
    // castView throws if the view under this id is not an ImageView, and names the field in the
    // message.
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    btnPhoneClickView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable, posted to the main
    // thread after the previous click, has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The phone and mail buttons share selectPwdLoginType and pass the clicked view, which is
        // how the activity tells them apart.
        target.selectPwdLoginType(p0);
      }
    });
    // Bound as a plain View, with no type check.
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'btnMail' and method 'selectPwdLoginType'");
    target.btnMail = Utils.castView(view, R.id.btn_mail, "field 'btnMail'", ImageView.class);
    btnMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPwdLoginType(p0);
      }
    });
    target.mailLine = Utils.findRequiredView(source, R.id.mail_line, "field 'mailLine'");
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCountry'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", CountrySelectView.class);
    tvCountryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectCountry takes no argument, so the clicked view is dropped; the same holds for
        // clickShowOrHide, clickLogin, changeLoginType and clickForgetPassword.
        target.selectCountry();
      }
    });
    target.etPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'etPhoneOrEmail'", EditText.class);
    target.etVerifyCodeOrPwd = Utils.findRequiredViewAsType(source, R.id.et_verify_code_or_pwd, "field 'etVerifyCodeOrPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'clickShowOrHide'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    btnShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowOrHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'changeLoginType'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'clickForgetPassword'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before anything else so that the guard above trips on every later call.
    this.target = null;

    // Nulling these fields removes the activity's references to the bound views.
    target.btnPhone = null;
    target.phoneLine = null;
    target.phoneLayout = null;
    target.btnMail = null;
    target.mailLine = null;
    target.mailLayout = null;
    target.tvCountryCode = null;
    target.etPhoneOrEmail = null;
    target.etVerifyCodeOrPwd = null;
    target.btnSend = null;
    target.btnShow = null;
    target.btnLogin = null;
    target.tvLoginType = null;
    target.tvForgetPwd = null;

    // Each listener is an anonymous class that holds the activity, so removing it drops the view's
    // reference to the activity; the saved click views are needed because the activity fields are
    // already null.
    btnPhoneClickView.setOnClickListener(null);
    btnPhoneClickView = null;
    btnMailClickView.setOnClickListener(null);
    btnMailClickView = null;
    tvCountryCodeClickView.setOnClickListener(null);
    tvCountryCodeClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    btnShowClickView.setOnClickListener(null);
    btnShowClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvLoginTypeClickView.setOnClickListener(null);
    tvLoginTypeClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
