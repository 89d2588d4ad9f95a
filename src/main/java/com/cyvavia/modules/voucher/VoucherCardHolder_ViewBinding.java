/*
 * Connects a VoucherCardHolder to its views and later releases them. The constructor looks up each
 * field's view by id in the given root, and unbind clears the fields again. A lookup fails with an
 * error naming the quoted field if the id is absent or the view has another type, so the layout
 * must contain all ten ids.
 */
package com.cyvavia.modules.voucher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class VoucherCardHolder_ViewBinding implements Unbinder {
  private VoucherCardHolder target;

  public VoucherCardHolder_ViewBinding(VoucherCardHolder target, View source) {
    this.target = target;

    target.voucherCheck = Utils.findRequiredViewAsType(source, R.id.voucher_check, "field 'voucherCheck'", ImageView.class);
    target.voucherCurrency = Utils.findRequiredViewAsType(source, R.id.voucher_currency, "field 'voucherCurrency'", TextView.class);
    target.voucherValue = Utils.findRequiredViewAsType(source, R.id.voucher_value, "field 'voucherValue'", TextView.class);
    // voucherRuleView is a plain View, so no type check is made.
    target.voucherRuleView = Utils.findRequiredView(source, R.id.rule_view, "field 'voucherRuleView'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.validation = Utils.findRequiredViewAsType(source, R.id.validation, "field 'validation'", TextView.class);
    target.voucherLayout = Utils.findRequiredViewAsType(source, R.id.voucherCardLayout, "field 'voucherLayout'", FrameLayout.class);
    target.voucherStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'voucherStatus'", TextView.class);
    target.footerTextView = Utils.findRequiredViewAsType(source, R.id.footer_textview, "field 'footerTextView'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoucherCardHolder target = this.target;
    // target is cleared before the fields are touched, so a second call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.voucherCheck = null;
    target.voucherCurrency = null;
    target.voucherValue = null;
    target.voucherRuleView = null;
    target.description = null;
    target.validation = null;
    target.voucherLayout = null;
    target.voucherStatus = null;
    target.footerTextView = null;
    target.detailLayout = null;
  }
}
