/*
 * Connects BookingSettingActivity to its layout. It fills the activity's view fields and sends
 * clicks on the three picker rows, the house-manual row and the save button to the matching
 * activity methods. The constructor calls the base binding first and then looks up each required
 * view, keeping a reference to every view that gets a listener. unbind clears the fields and
 * listeners and then hands off to the base class. It can run only once per binding.
 */
package com.cyvavia.modules.listings.booking_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class BookingSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BookingSettingActivity target;

  private View advanceNoticeView;

  private View bookingWindowView;

  private View preparationTimeView;

  private View houseManualView;

  private View saveButtonView;

  public BookingSettingActivity_ViewBinding(BookingSettingActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BookingSettingActivity_ViewBinding(final BookingSettingActivity target, View source) {
    // The base toolbar bindings are set up before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    target.instantBookingSwitch = Utils.findRequiredViewAsType(source, R.id.switch_instant_booking, "field 'instantBookingSwitch'", TextSwitchButton.class);
    target.publishSwitch = Utils.findRequiredViewAsType(source, R.id.switch_publish, "field 'publishSwitch'", TextSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_advance_notice, "field 'tvAdvanceNotice' and method 'onClick'");
    target.tvAdvanceNotice = Utils.castView(view, R.id.tv_advance_notice, "field 'tvAdvanceNotice'", TextView.class);
    // The view is kept so that unbind can detach its listener after the target field has been
    // cleared.
    advanceNoticeView = view;
    // A debouncing listener drops a click that closely follows another one. All three picker rows
    // go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_booking_window, "field 'tvBookingWindow' and method 'onClick'");
    target.tvBookingWindow = Utils.castView(view, R.id.tv_booking_window, "field 'tvBookingWindow'", TextView.class);
    bookingWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preparation_time, "field 'tvPreparationTime' and method 'onClick'");
    target.tvPreparationTime = Utils.castView(view, R.id.tv_preparation_time, "field 'tvPreparationTime'", TextView.class);
    preparationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_manual, "field 'tvhouseManual' and method 'openHouseManualActivity'");
    target.tvhouseManual = Utils.castView(view, R.id.tv_house_manual, "field 'tvhouseManual'", TextView.class);
    houseManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openHouseManualActivity();
      }
    });
    // The save button has no field in the activity, so it is bound only by its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveAndClose'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveAndClose();
      }
    });
  }

  @Override
  public void unbind() {
    BookingSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instantBookingSwitch = null;
    target.publishSwitch = null;
    target.tvAdvanceNotice = null;
    target.tvBookingWindow = null;
    target.tvPreparationTime = null;
    target.tvhouseManual = null;

    // Listeners are removed so the views no longer hold references to the activity.
    advanceNoticeView.setOnClickListener(null);
    advanceNoticeView = null;
    bookingWindowView.setOnClickListener(null);
    bookingWindowView = null;
    preparationTimeView.setOnClickListener(null);
    preparationTimeView = null;
    houseManualView.setOnClickListener(null);
    houseManualView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
