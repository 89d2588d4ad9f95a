/*
 * Connects PriceSettingActivity's price form to its handlers. Text inputs (price per day, cleaning
 * fee, tax, weekend price) and display views go into the activity's fields. Eight tappable views
 * get debounced listeners that call currencySelector, learnMoreDialog, depositSelectActivity,
 * extraGuestActivity, staySelector, discountSelector, extraServiceActivity and postUpdate. Three
 * of those views are held only here, not on the activity. unbind clears every field and listener,
 * then lets the toolbar base release its own bindings.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class PriceSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PriceSettingActivity target;

  /**
   * Each clickable view is held so unbind can detach its listener; for the three views with no
   * activity field, these are the only references.
   */
  private View view7f09042e;

  private View view7f090458;

  private View view7f090339;

  private View view7f09033b;

  private View view7f0903ac;

  private View view7f090402;

  private View view7f090440;

  private View view7f0900bd;

  @UiThread
  public PriceSettingActivity_ViewBinding(PriceSettingActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
    // The base toolbar binding runs first, before any lookups here.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency' and method 'currencySelector'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    view7f09042e = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a double tap on any of these fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currencySelector();
      }
    });
    target.etPricePerDay = Utils.findRequiredViewAsType(source, R.id.et_price_per_day, "field 'etPricePerDay'", EditText.class);
    target.etCleaningFee = Utils.findRequiredViewAsType(source, R.id.et_cleaning_fee, "field 'etCleaningFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "field 'tvLearnMore' and method 'learnMoreDialog'");
    target.tvLearnMore = Utils.castView(view, R.id.tv_learn_more, "field 'tvLearnMore'", TextView.class);
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnMoreDialog();
      }
    });
    // The deposit row is a RelativeLayout; castView throws if the layout declares another type
    // under this id.
    view = Utils.findRequiredView(source, R.id.rl_deposit, "field 'selectDepositSetting' and method 'depositSelectActivity'");
    target.selectDepositSetting = Utils.castView(view, R.id.rl_deposit, "field 'selectDepositSetting'", RelativeLayout.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depositSelectActivity();
      }
    });
    target.tvDepositFee = Utils.findRequiredViewAsType(source, R.id.tv_deposit_fee, "field 'tvDepositFee'", TextView.class);
    target.etTaxSetting = Utils.findRequiredViewAsType(source, R.id.et_tax_setting, "field 'etTaxSetting'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_extra_guest, "field 'extraGuestLayout' and method 'extraGuestActivity'");
    target.extraGuestLayout = Utils.castView(view, R.id.rl_extra_guest, "field 'extraGuestLayout'", RelativeLayout.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extraGuestActivity();
      }
    });
    target.tvExtraGuest = Utils.findRequiredViewAsType(source, R.id.tv_extra_guest, "field 'tvExtraGuest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stay, "field 'tvStay' and method 'staySelector'");
    target.tvStay = Utils.castView(view, R.id.stay, "field 'tvStay'", TextView.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.staySelector();
      }
    });
    target.etWeekendPrice = Utils.findRequiredViewAsType(source, R.id.et_weekend_price, "field 'etWeekendPrice'", EditText.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'discountContainer'", LinearLayout.class);
    target.extraServiceContainer = Utils.findRequiredViewAsType(source, R.id.extra_service_container, "field 'extraServiceContainer'", LinearLayout.class);
    // Only the click matters for the add-discount text, so the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_discount, "method 'discountSelector'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discountSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra_service, "method 'extraServiceActivity'");
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extraServiceActivity();
      }
    });
    // btn_save is also bound in ExtraGuestActivity's binding, but each binding attaches its own
    // listener; here the button triggers postUpdate.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'postUpdate'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    PriceSettingActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from using views after unbinding.
    target.tvCurrency = null;
    target.etPricePerDay = null;
    target.etCleaningFee = null;
    target.tvLearnMore = null;
    target.selectDepositSetting = null;
    target.tvDepositFee = null;
    target.etTaxSetting = null;
    target.extraGuestLayout = null;
    target.tvExtraGuest = null;
    target.tvStay = null;
    target.etWeekendPrice = null;
    target.discountContainer = null;
    target.extraServiceContainer = null;

    // Clearing each listener drops the reference to the activity that the anonymous listener holds
    // through target.
    view7f09042e.setOnClickListener(null);
    view7f09042e = null;
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;

    // The base cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
