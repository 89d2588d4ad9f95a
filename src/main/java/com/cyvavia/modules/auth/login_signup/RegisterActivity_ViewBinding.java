/*
 * Connects RegisterActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each required view by id and assigns it to the
 * activity's field. For the five clickable views it also keeps its own reference and installs a
 * listener that forwards to the matching handler; both tab icons forward to selectRegisterType
 * with the clicked view. unbind clears the activity's fields and those listeners, then lets the
 * base class release its own bindings.
 */
package com.cyvavia.modules.auth.login_signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RegisterActivity target;

  private View btnPhoneView;
  private View btnMailView;
  private View tvCountryCodeView;
  private View tvTermsOfServiceView;
  private View btnVerifyView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content can be
   * found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // Base class bindings are set up before this screen's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and puts the quoted description
    // in the message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'selectRegisterType'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's field is cleared.
    btnPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one is
    // reset on the main thread, so a quick double tap on any bound view runs its handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so selectRegisterType can branch on its id; btn_mail below
        // reuses the same handler.
        target.selectRegisterType(p0);
      }
    });
    // Views without a click handler are only looked up and assigned; findRequiredViewAsType
    // combines the lookup and the type check.
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'btnMail' and method 'selectRegisterType'");
    target.btnMail = Utils.castView(view, R.id.btn_mail, "field 'btnMail'", ImageView.class);
    btnMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegisterType(p0);
      }
    });
    target.mailLine = Utils.findRequiredView(source, R.id.mail_line, "field 'mailLine'");
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCountry'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", CountrySelectView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.etPhoneOrEmail = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'etPhoneOrEmail'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'tvTermsOfService' and method 'readTerms'");
    target.tvTermsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'tvTermsOfService'", TextView.class);
    tvTermsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'clickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerify();
      }
    });
  }

  /**
   * Allowed once per binding: a second call finds target already null and throws. The activity's
   * fields are nulled first, then the listeners are detached, and the base class is unbound last.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPhone = null;
    target.phoneLine = null;
    target.phoneLayout = null;
    target.btnMail = null;
    target.mailLine = null;
    target.mailLayout = null;
    target.tvCountryCode = null;
    target.etPhoneOrEmail = null;
    target.checkbox = null;
    target.tvTermsOfService = null;
    target.btnVerify = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer keep it reachable.
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnMailView.setOnClickListener(null);
    btnMailView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    tvTermsOfServiceView.setOnClickListener(null);
    tvTermsOfServiceView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;

    super.unbind();
  }
}
