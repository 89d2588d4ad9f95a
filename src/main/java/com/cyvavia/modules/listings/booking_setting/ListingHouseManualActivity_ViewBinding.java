/*
 * Binds ListingHouseManualActivity's four views and forwards text changes in the house-manual
 * field to updateLength. The constructor calls the base binding first and then looks up each
 * required view, keeping the manual field and its watcher so that unbind can detach the watcher.
 * unbind may be called only once and ends by handing off to the base class.
 */
package com.cyvavia.modules.listings.booking_setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ListingHouseManualActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ListingHouseManualActivity target;

  private View etHouseManualView;

  private TextWatcher etHouseManualTextWatcher;

  public ListingHouseManualActivity_ViewBinding(ListingHouseManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListingHouseManualActivity_ViewBinding(final ListingHouseManualActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", EditText.class);
    target.etWifiPasswd = Utils.findRequiredViewAsType(source, R.id.et_wifi_passwd, "field 'etWifiPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_house_manual, "field 'etHouseManual' and method 'updateLength'");
    target.etHouseManual = Utils.castView(view, R.id.et_house_manual, "field 'etHouseManual'", EditText.class);
    etHouseManualView = view;
    // Only onTextChanged does anything, so the length label follows every edit, including the text
    // set in initData.
    etHouseManualTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The CharSequence passed in is cast to the Editable that updateLength expects.
        target.updateLength(Utils.castParam(s, "onTextChanged", 0, "updateLength", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etHouseManualTextWatcher);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    ListingHouseManualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWifiName = null;
    target.etWifiPasswd = null;
    target.etHouseManual = null;
    target.tvLength = null;

    ((TextView) etHouseManualView).removeTextChangedListener(etHouseManualTextWatcher);
    etHouseManualTextWatcher = null;
    etHouseManualView = null;

    super.unbind();
  }
}
