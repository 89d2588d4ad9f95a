/*
 * Binds the phone-number screen's views to ThirdPartyVerifyPhoneNumberActivity's fields and wires
 * three clickable views through DebouncingOnClickListener. The country selector calls
 * selectCountry, the terms text calls readTerms and the verify button calls clickVerify. The phone
 * field and the checkbox are bound without click handling, since the activity attaches its own
 * listeners to them in init. unbind clears the fields and listeners and may run only once.
 */
package com.cyvavia.modules.auth.third_party;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ThirdPartyVerifyPhoneNumberActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ThirdPartyVerifyPhoneNumberActivity target;

  private View view2131297325;

  private View view2131297445;

  private View view2131296451;

  public ThirdPartyVerifyPhoneNumberActivity_ViewBinding(ThirdPartyVerifyPhoneNumberActivity target) {
    // Uses the window's decor view as the root that all view lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdPartyVerifyPhoneNumberActivity_ViewBinding(final ThirdPartyVerifyPhoneNumberActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A lookup that fails, or a view that cannot be cast to CountrySelectView, throws with a
    // message naming both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCountry'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", CountrySelectView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // Only a type check is needed here, because no click method is bound to the phone field.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_or_email, "field 'etPhoneNumber'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'tvTermsOfService' and method 'readTerms'");
    target.tvTermsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'tvTermsOfService'", TextView.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'clickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerify();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPartyVerifyPhoneNumberActivity target = this.target;
    // Calling unbind again throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields releases the view references the activity was holding.
    target.tvCountryCode = null;
    target.etPhoneNumber = null;
    target.checkbox = null;
    target.tvTermsOfService = null;
    target.btnVerify = null;

    // Each stored clickable view has its listener removed before the field is cleared, so no
    // listener keeps a reference to the activity.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;

    super.unbind();
  }
}
