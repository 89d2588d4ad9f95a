package com.cyvavia.modules.order.supplement_info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds SupplementRealNameActivity's fields and its three click handlers; unbind reverses it.
 */
public class SupplementRealNameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SupplementRealNameActivity target;

  private View contactPhoneView;
  private View serviceTermView;
  private View finishView;

  public SupplementRealNameActivity_ViewBinding(SupplementRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplementRealNameActivity_ViewBinding(final SupplementRealNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contact_phone_layout, "field 'contactPhoneLayout' and method 'onClickContactPhone'");
    target.contactPhoneLayout = Utils.castView(view, R.id.contact_phone_layout, "field 'contactPhoneLayout'", RelativeLayout.class);
    contactPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactPhone();
      }
    });
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.serviceTermLayout = Utils.findRequiredViewAsType(source, R.id.service_term_layout, "field 'serviceTermLayout'", LinearLayout.class);
    target.cbServiceTerm = Utils.findRequiredViewAsType(source, R.id.cb_service_term, "field 'cbServiceTerm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service_term, "method 'onClickServiceTerm'");
    serviceTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceTerm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    SupplementRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.contactPhoneLayout = null;
    target.tvContactPhone = null;
    target.serviceTermLayout = null;
    target.cbServiceTerm = null;

    contactPhoneView.setOnClickListener(null);
    contactPhoneView = null;
    serviceTermView.setOnClickListener(null);
    serviceTermView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
