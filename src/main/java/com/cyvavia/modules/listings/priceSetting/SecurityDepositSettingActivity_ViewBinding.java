/*
 * Wires the activity's annotated fields and click handlers to its views, and undoes that wiring on
 * unbind. The constructor looks up the type label, the amount field and the save button by id,
 * stores them in the activity and attaches click listeners that call `typeSelector` and
 * `closeActivity`. `unbind` nulls those fields, detaches the listeners and then defers to the base
 * binding.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class SecurityDepositSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SecurityDepositSettingActivity target;

  private View depositTypeView;

  private View saveButtonView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public SecurityDepositSettingActivity_ViewBinding(SecurityDepositSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecurityDepositSettingActivity_ViewBinding(SecurityDepositSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that cannot be found throws an error naming the field and method given here.
    view = Utils.findRequiredView(source, R.id.tv_holdways, "field 'tvDepositType' and method 'typeSelector'");
    target.tvDepositType = Utils.castView(view, R.id.tv_holdways, "field 'tvDepositType'", TextView.class);
    depositTypeView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap opens only one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.typeSelector();
      }
    });
    target.etDepositFee = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount, "field 'etDepositFee'", EditText.class);
    // The save button is bound only for its click handler, so the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'closeActivity'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity();
      }
    });
  }

  /**
   * A second call throws, because `target` is set to null on the first call.
   */
  @Override
  public void unbind() {
    SecurityDepositSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositType = null;
    target.etDepositFee = null;

    depositTypeView.setOnClickListener(null);
    depositTypeView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
