/*
 * Edits search filters: the caller's SearchFilters arrive as the "search_filters_obj" extra, are
 * pushed into the switch, checkboxes, counters and price bar, and on save a fresh SearchFilters
 * built from those widgets goes back under the same key with RESULT_OK. The price range lives in
 * priceLow and priceHigh, filled from the filters and then kept current by the seek bar listener,
 * because saving reads those fields and not the bar. Reset swaps in a default filter set and
 * redraws every widget; the show-more control toggles five extra amenity rows.
 */
package com.cyvavia.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.SearchFilters;
import com.cyvavia.support.utils.CurrencyFormatUtil;

public class NewFiltersActivity extends NewTitleActivity {

    @BindView(R.id.instant_book_switch)
    TextSwitchButton instantBookSwitch;
    @BindView(R.id.entire_house_checkbox)
    TextCheckBoxButton entireHouseCheckbox;
    @BindView(R.id.private_room_checkbox)
    TextCheckBoxButton privateRoomCheckbox;
    @BindView(R.id.shared_room_checkbox)
    TextCheckBoxButton sharedRoomCheckbox;
    @BindView(R.id.bed_or_sofa_checkbox)
    TextCheckBoxButton bedOrSofaCheckbox;
    @BindView(R.id.beds_plus_and_minus)
    TextPlusAndMinusButton bedsPlusAndMinus;
    @BindView(R.id.bedrooms_plus_and_minus)
    TextPlusAndMinusButton bedroomsPlusAndMinus;
    @BindView(R.id.bathrooms_plus_and_minus)
    TextPlusAndMinusButton bathroomsPlusAndMinus;
    @BindView(R.id.range_low)
    TextView rangeLow;
    @BindView(R.id.range_high)
    TextView rangeHigh;
    @BindView(R.id.range_seek_bar)
    RangeSeekBar rangeSeekBar;
    @BindView(R.id.free_parking_checkbox)
    TextCheckBoxButton freeParkingCheckbox;
    @BindView(R.id.kitchen_checkbox)
    TextCheckBoxButton kitchenCheckbox;
    @BindView(R.id.elevator_in_building_checkbox)
    TextCheckBoxButton elevatorInBuildingCheckbox;
    @BindView(R.id.heating_checkbox)
    TextCheckBoxButton heatingCheckbox;
    @BindView(R.id.hot_tub_checkbox)
    TextCheckBoxButton hotTubCheckbox;
    @BindView(R.id.air_conditioning_checkbox)
    TextCheckBoxButton airConditioningCheckbox;
    @BindView(R.id.washer_checkbox)
    TextCheckBoxButton washerCheckbox;
    @BindView(R.id.wheelchair_accessible_checkbox)
    TextCheckBoxButton wheelchairAccessibleCheckbox;
    @BindView(R.id.more)
    TextView more;
    private SearchFilters searchFilters;
    /**
     * Price bounds to save, in whole units; set from the incoming filters and overwritten on each
     * seek bar change.
     */
    private int priceLow, priceHigh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_filters);

        setCenterTitle(getString(R.string.filters));

        // May be null when no filters were passed; setWidget then falls back to defaults.
        searchFilters = (SearchFilters) getIntent().getSerializableExtra("search_filters_obj");

        setWidget();

        // Attached after the widgets are filled, so priceLow and priceHigh already hold the
        // incoming range before any drag.
        rangeSeekBar.setOnRangeChangedListener(listener);

    }

    RangeSeekBar.OnRangeChangedListener listener = new RangeSeekBar.OnRangeChangedListener() {
        @Override
        public void onRangeChanged(RangeSeekBar view, float min, float max) {
            // Float bounds are truncated, not rounded: a drag to 149.8 stores 149.
            priceLow = (int) min;
            priceHigh = (int) max;

            // An upper bound of 0 is raised to 1, so a bar dragged to 0..0 saves a 0..1 range.
            if (priceHigh == 0) priceHigh = 1;
            // Currency is loaded from settings on every change, so the labels follow the current
            // setting.
            rangeLow.setText(CurrencyFormatUtil.formatWithSign(getActivity(), priceLow, SettingsManager.load().getCurrency()));
            rangeHigh.setText(CurrencyFormatUtil.formatWithSign(getActivity(), priceHigh, SettingsManager.load().getCurrency()));
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.resetActionBtn:
                resetAll();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setWidget() {

        // Null filters become defaults so every getter below has an object to read.
        if (searchFilters == null)
            searchFilters = new SearchFilters();

        instantBookSwitch.setSwitchChecked(searchFilters.isInstantBook());

        entireHouseCheckbox.setCheckBoxChecked(searchFilters.isEntireHouse());
        privateRoomCheckbox.setCheckBoxChecked(searchFilters.isPrivateRoom());
        sharedRoomCheckbox.setCheckBoxChecked(searchFilters.isSharedRoom());
        bedOrSofaCheckbox.setCheckBoxChecked(searchFilters.isBedOrSofa());

        bedsPlusAndMinus.setNumber(searchFilters.getBeds());
        bedroomsPlusAndMinus.setNumber(searchFilters.getBedrooms());
        bathroomsPlusAndMinus.setNumber(searchFilters.getBathrooms());

        // Copied into the fields so a save without touching the bar keeps the incoming range.
        priceLow = searchFilters.getPriceLow();
        priceHigh = searchFilters.getPriceHigh();
        rangeLow.setText(CurrencyFormatUtil.formatWithSign(getActivity(), priceLow, SettingsManager.load().getCurrency()));
        rangeHigh.setText(CurrencyFormatUtil.formatWithSign(getActivity(), priceHigh, SettingsManager.load().getCurrency()));
        rangeSeekBar.setValue(priceLow, priceHigh);

        freeParkingCheckbox.setCheckBoxChecked(searchFilters.isFreeParking());
        kitchenCheckbox.setCheckBoxChecked(searchFilters.isKitchen());
        elevatorInBuildingCheckbox.setCheckBoxChecked(searchFilters.isElevatorInBuilding());
        heatingCheckbox.setCheckBoxChecked(searchFilters.isHeating());
        hotTubCheckbox.setCheckBoxChecked(searchFilters.isHotTub());
        airConditioningCheckbox.setCheckBoxChecked(searchFilters.isAirConditioning());
        washerCheckbox.setCheckBoxChecked(searchFilters.isWasher());
        wheelchairAccessibleCheckbox.setCheckBoxChecked(searchFilters.isWheelChairAccessible());

    }

    private void saveFilters() {
        // A new object is built, so any SearchFilters field not set below takes its default
        // instead of the incoming value.
        searchFilters = new SearchFilters();

        searchFilters.setInstantBook(instantBookSwitch.getSwitchIsChecked());
        searchFilters.setEntireHouse(entireHouseCheckbox.getCheckBoxIsChecked());
        searchFilters.setPrivateRoom(privateRoomCheckbox.getCheckBoxIsChecked());
        searchFilters.setSharedRoom(sharedRoomCheckbox.getCheckBoxIsChecked());
        searchFilters.setBedOrSofa(bedOrSofaCheckbox.getCheckBoxIsChecked());
        // Counters give whatever number the plus-and-minus widgets hold; no range check happens
        // here.
        searchFilters.setBeds(bedsPlusAndMinus.getNumber());
        searchFilters.setBedrooms(bedroomsPlusAndMinus.getNumber());
        searchFilters.setBathrooms(bathroomsPlusAndMinus.getNumber());
        // Prices come from the tracked fields, not read back from the bar.
        searchFilters.setPriceLow(priceLow);
        searchFilters.setPriceHigh(priceHigh);
        searchFilters.setFreeParking(freeParkingCheckbox.getCheckBoxIsChecked());
        searchFilters.setKitchen(kitchenCheckbox.getCheckBoxIsChecked());
        searchFilters.setElevatorInBuilding(elevatorInBuildingCheckbox.getCheckBoxIsChecked());
        searchFilters.setHeating(heatingCheckbox.getCheckBoxIsChecked());
        searchFilters.setHotTub(hotTubCheckbox.getCheckBoxIsChecked());
        searchFilters.setAirConditioning(airConditioningCheckbox.getCheckBoxIsChecked());
        searchFilters.setWasher(washerCheckbox.getCheckBoxIsChecked());
        searchFilters.setWheelChairAccessible(wheelchairAccessibleCheckbox.getCheckBoxIsChecked());

    }

    @OnClick(R.id.more)
    public void clickMoreOrLess() {
        // State is inferred from the button's own label: while it reads show-more, a tap expands
        // the five amenity rows and flips the label; otherwise it collapses them.
        if (more.getText().equals(getString(R.string.show_more))) {
            more.setText(getString(R.string.show_less));
            heatingCheckbox.setVisibility(View.VISIBLE);
            hotTubCheckbox.setVisibility(View.VISIBLE);
            airConditioningCheckbox.setVisibility(View.VISIBLE);
            washerCheckbox.setVisibility(View.VISIBLE);
            wheelchairAccessibleCheckbox.setVisibility(View.VISIBLE);
        } else {
            more.setText(getString(R.string.show_more));
            // Hidden rows keep their checked state, and saveFilters still reads them.
            heatingCheckbox.setVisibility(View.GONE);
            hotTubCheckbox.setVisibility(View.GONE);
            airConditioningCheckbox.setVisibility(View.GONE);
            washerCheckbox.setVisibility(View.GONE);
            wheelchairAccessibleCheckbox.setVisibility(View.GONE);
        }


    }

    @OnClick(2131297109)
    public void clickSaveFilter() {
        // Widgets are read into a fresh SearchFilters first, so the result reflects the screen,
        // not the incoming extra.
        saveFilters();
        Intent intent = new Intent();
        // Same key as the incoming extra, so the caller reads and passes filters under one name.
        intent.putExtra("search_filters_obj", searchFilters);
        setResult(RESULT_OK, intent);

        finish();
    }

    private void resetAll() {
        // Only the screen is reset; nothing goes back to the caller until save, and leaving
        // without saving sets no result.
        searchFilters = new SearchFilters();
        // setWidget also resets priceLow and priceHigh to the defaults' values.
        setWidget();
    }


}
