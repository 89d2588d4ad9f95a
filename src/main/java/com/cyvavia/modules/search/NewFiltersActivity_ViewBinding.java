/*
 * Binds the filter screen's views into NewFiltersActivity fields and wires two of them to its
 * click handlers, after the base toolbar binding has run. The constructors look up each view by id
 * under a source view and fail with an exception naming the field if one is missing, so the layout
 * must contain every listed id. The two views with listeners are kept in fields so that unbind can
 * detach them. Unbind then nulls every field it set, hands over to the base class, and may run
 * only once per binding.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class NewFiltersActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewFiltersActivity target;

  /**
   * Holds the view for R.id.more so unbind can remove its click listener.
   */
  private View view2131296943;

  /**
   * Holds the save-filter view for the same reason; unlike more, this view is not stored on the
   * activity.
   */
  private View view2131297109;

  @UiThread
  public NewFiltersActivity_ViewBinding(NewFiltersActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFiltersActivity_ViewBinding(final NewFiltersActivity target, View source) {
    // The base binding runs first, so toolbar views are bound before the filter views below.
    super(target, source);

    this.target = target;

    View view;
    target.instantBookSwitch = Utils.findRequiredViewAsType(source, R.id.instant_book_switch, "field 'instantBookSwitch'", TextSwitchButton.class);
    target.entireHouseCheckbox = Utils.findRequiredViewAsType(source, R.id.entire_house_checkbox, "field 'entireHouseCheckbox'", TextCheckBoxButton.class);
    target.privateRoomCheckbox = Utils.findRequiredViewAsType(source, R.id.private_room_checkbox, "field 'privateRoomCheckbox'", TextCheckBoxButton.class);
    target.sharedRoomCheckbox = Utils.findRequiredViewAsType(source, R.id.shared_room_checkbox, "field 'sharedRoomCheckbox'", TextCheckBoxButton.class);
    target.bedOrSofaCheckbox = Utils.findRequiredViewAsType(source, R.id.bed_or_sofa_checkbox, "field 'bedOrSofaCheckbox'", TextCheckBoxButton.class);
    target.bedsPlusAndMinus = Utils.findRequiredViewAsType(source, R.id.beds_plus_and_minus, "field 'bedsPlusAndMinus'", TextPlusAndMinusButton.class);
    target.bedroomsPlusAndMinus = Utils.findRequiredViewAsType(source, R.id.bedrooms_plus_and_minus, "field 'bedroomsPlusAndMinus'", TextPlusAndMinusButton.class);
    target.bathroomsPlusAndMinus = Utils.findRequiredViewAsType(source, R.id.bathrooms_plus_and_minus, "field 'bathroomsPlusAndMinus'", TextPlusAndMinusButton.class);
    target.rangeLow = Utils.findRequiredViewAsType(source, R.id.range_low, "field 'rangeLow'", TextView.class);
    target.rangeHigh = Utils.findRequiredViewAsType(source, R.id.range_high, "field 'rangeHigh'", TextView.class);
    target.freeParkingCheckbox = Utils.findRequiredViewAsType(source, R.id.free_parking_checkbox, "field 'freeParkingCheckbox'", TextCheckBoxButton.class);
    target.kitchenCheckbox = Utils.findRequiredViewAsType(source, R.id.kitchen_checkbox, "field 'kitchenCheckbox'", TextCheckBoxButton.class);
    target.elevatorInBuildingCheckbox = Utils.findRequiredViewAsType(source, R.id.elevator_in_building_checkbox, "field 'elevatorInBuildingCheckbox'", TextCheckBoxButton.class);
    target.heatingCheckbox = Utils.findRequiredViewAsType(source, R.id.heating_checkbox, "field 'heatingCheckbox'", TextCheckBoxButton.class);
    target.hotTubCheckbox = Utils.findRequiredViewAsType(source, R.id.hot_tub_checkbox, "field 'hotTubCheckbox'", TextCheckBoxButton.class);
    target.airConditioningCheckbox = Utils.findRequiredViewAsType(source, R.id.air_conditioning_checkbox, "field 'airConditioningCheckbox'", TextCheckBoxButton.class);
    target.washerCheckbox = Utils.findRequiredViewAsType(source, R.id.washer_checkbox, "field 'washerCheckbox'", TextCheckBoxButton.class);
    target.wheelchairAccessibleCheckbox = Utils.findRequiredViewAsType(source, R.id.wheelchair_accessible_checkbox, "field 'wheelchairAccessibleCheckbox'", TextCheckBoxButton.class);
    // One lookup serves both the more field and its click handler; castView then checks the type
    // and throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickMoreOrLess'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131296943 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a fast double tap calls clickMoreOrLess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreOrLess();
      }
    });
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.range_seek_bar, "field 'rangeSeekBar'", RangeSeekBar.class);
    // Only a click handler is wanted here, so the view is found untyped and not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.save_filter, "method 'clickSaveFilter'");
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSaveFilter();
      }
    });
  }

  @Override
  public void unbind() {
    NewFiltersActivity target = this.target;
    // A binding can be unbound only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.instantBookSwitch = null;
    target.entireHouseCheckbox = null;
    target.privateRoomCheckbox = null;
    target.sharedRoomCheckbox = null;
    target.bedOrSofaCheckbox = null;
    target.bedsPlusAndMinus = null;
    target.bedroomsPlusAndMinus = null;
    target.bathroomsPlusAndMinus = null;
    target.rangeLow = null;
    target.rangeHigh = null;
    target.freeParkingCheckbox = null;
    target.kitchenCheckbox = null;
    target.elevatorInBuildingCheckbox = null;
    target.heatingCheckbox = null;
    target.hotTubCheckbox = null;
    target.airConditioningCheckbox = null;
    target.washerCheckbox = null;
    target.wheelchairAccessibleCheckbox = null;
    target.more = null;
    target.rangeSeekBar = null;

    // The listeners are removed so the views no longer hold anonymous classes that capture the
    // activity.
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
