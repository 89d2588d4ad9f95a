/*
 * Wires the phone-number screen's layout to its activity through ButterKnife. The constructor
 * searches the given root view for each id, stores the cast view in the activity's field, and
 * gives four of those views a debouncing listener that forwards taps to the activity's handler.
 * The superclass binding runs first in the constructor and last in unbind, so its toolbar fields
 * are set before these and cleared after them.
 */
package com.cyvavia.modules.order.supplement_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds SupplementPhoneNumberActivity's fields and its four click handlers; unbind reverses it.
 */
public class SupplementPhoneNumberActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SupplementPhoneNumberActivity target;

  /**
   * Only the views that carry a listener are kept here, so unbind can take the listeners off them;
   * plain fields need no second reference.
   */
  private View countryCodeView;
  private View sendView;
  private View changeView;
  private View finishView;

  public SupplementPhoneNumberActivity_ViewBinding(SupplementPhoneNumberActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SupplementPhoneNumberActivity_ViewBinding(final SupplementPhoneNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field and method in the exception ButterKnife throws when the
    // layout lacks this id, so a missing view fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCountry'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", CountrySelectView.class);
    countryCodeView = view;
    // Debouncing drops a second tap that comes before the first has been handled, so a quick
    // double tap calls selectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSendMobileVerifyCode'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendMobileVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'clickChangePhone'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClickFinish'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.verifyContainer = Utils.findRequiredViewAsType(source, R.id.rlVerifyContainer, "field 'verifyContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SupplementPhoneNumberActivity target = this.target;
    // target is nulled on the first call, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.etPhone = null;
    target.etPhoneVerifyCode = null;
    target.btnSend = null;
    target.btnChange = null;
    target.btnFinish = null;
    target.verifyContainer = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the activity once bindings are cleared.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
