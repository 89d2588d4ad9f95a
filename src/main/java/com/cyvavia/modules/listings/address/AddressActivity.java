/*
 * Edits a listing's address: the saved location from propertyBean is copied into a mutable
 * LocationBody, shown in the form, and changed through picker, street-edit and map screens
 * launched for results, plus unit and zip fields typed in place. Each returned result either
 * replaces the whole body or updates its coordinates, after which the form and save button are
 * redrawn. When a chosen city has no coordinates, the city name is geocoded in the background.
 * Saving posts the body for the property and closes the screen on success.
 */
package com.cyvavia.modules.listings.address;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.property.LocationBean;
import com.cyvavia.models.request_bodies.LocationBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.modules.map.MapActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 房屋地址信息。
 */
public class AddressActivity extends ListingBaseActivity {

    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_zip)
    EditText etZip;
    @BindView(R.id.mapView)
    HouseMapView mapView;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.map_layout)
    LinearLayout mapLayout;


    /**
     * Working copy that every handler reads and edits. Picker results replace it wholesale, typing
     * and map picks mutate it, and canSave compares it against the saved LocationBean.
     */
    private LocationBody locationBody;

    @Override
    public void initData() {
        super.initData();

        // A fresh body is created even when nothing is saved, so the click handlers can always
        // dereference it; its fields stay unset until a picker fills them.
        locationBody = new LocationBody();

        LocationBean location = propertyBean.getLocation();
        // The map is initialised before refreshUI, which may move it to a position or add a
        // circle.
        mapView.initMap(null);
        if (location != null) {

            locationBody.setCountry(location.getCountry());
            locationBody.setCountryCode(location.getCountryCode());
            locationBody.setProvince(location.getProvince());
            locationBody.setCity(location.getCity());
            locationBody.setAddress(location.getAddress());   //  -- 街道名
            locationBody.setUnitNumber(location.getUnitNumber()); //  -- 单元号/门牌号
            locationBody.setPostalCode(location.getPostalCode());
            locationBody.setLat(location.getLat());
            locationBody.setLng(location.getLng());
        }

        refreshUI();
    }

    private void refreshUI() {
        if (locationBody != null) {

            updateTextView(tvCountry, locationBody.getCountry());
            updateTextView(tvProvince, locationBody.getProvince());
            updateTextView(tvCity, locationBody.getCity());

            // The street view is enabled whenever a body exists, but onStreetChanged only opens
            // the editor once a city is set.
            tvStreet.setEnabled(true);
            // Unit and zip are editable only once a street is set; an empty address disables both
            // even if they already hold saved text.
            if (!Utils.isEmpty(locationBody.getAddress())) {
                tvStreet.setText(locationBody.getAddress());
                etUnit.setEnabled(true);
                etZip.setEnabled(true);
            } else {
                etUnit.setEnabled(false);
                etZip.setEnabled(false);
            }
            // An empty saved value leaves the field's current text in place rather than clearing
            // it.
            if (!Utils.isEmpty(locationBody.getUnitNumber())) {
                etUnit.setText(locationBody.getUnitNumber());
            }
            if (!Utils.isEmpty(locationBody.getPostalCode())) {
                etZip.setText(locationBody.getPostalCode());
            }

            if (!Utils.isEmpty(locationBody.getCity())) {
                showMapLayout();
                // A zero in either coordinate counts as no position, so the city is geocoded
                // instead; for example, lat 31.2 with lng 0 triggers a lookup.
                if (locationBody.getLat() == 0 || locationBody.getLng() == 0) {
                    initialMapLocation(locationBody.getCity());
                } else {
                    markOnMap();
                }
            } else {
                hideMapLayout();
            }

        } else {
            hideMapLayout();
            tvStreet.setEnabled(false);
        }

        // Runs on every path, because any of the fields above may have changed.
        updateSaveButton();
    }

    private void showMapLayout() {
        mapLayout.setVisibility(View.VISIBLE);
    }

    private void hideMapLayout() {
        mapLayout.setVisibility(View.GONE);
    }

    private void markOnMap() {
        LatLng latLng = new LatLng(locationBody.getLat(), locationBody.getLng());
        mapView.moveToLocation(latLng);
        mapView.addCircle(latLng);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listing_address;
    }

    @Override
    public int getTitleResId() {
        return R.string.ItemAddress;
    }

    @OnClick(R.id.layout_country)
    void countrySelector() {
        // Request code 9 marks the country picker; onActivityResult treats its result like the
        // other pickers.
        startActivityForResult(new Intent(AddressActivity.this, AddressPickerActivity.class)
                .putExtra("title", "country")
                .putExtra("location", locationBody), 9);
    }

    @OnClick(R.id.layout_province)
    void provinceSelector() {
        // The province picker opens only after a country code has been chosen.
        if (!Utils.isEmpty(locationBody.getCountryCode())) {
            startActivityForResult(new Intent(AddressActivity.this, AddressPickerActivity.class)
                    .putExtra("title", "province")
                    .putExtra("location", locationBody), 24);
        }
    }

    @OnClick(R.id.layout_city)
    void citySelector() {
        Intent intent = new Intent(AddressActivity.this, AddressPickerActivity.class)
                .putExtra("location", locationBody);
        // With no admin1Code yet but a province name, the province picker is reopened under code
        // 24 so the code can be filled in; with neither, the click does nothing.
        if (!Utils.isEmpty(locationBody.getAdmin1Code())) {
            intent.putExtra("title", "city");
            startActivityForResult(intent, 17);
        } else if (!Utils.isEmpty(locationBody.getProvince())) {
            intent.putExtra("title", "province");
            startActivityForResult(intent, 24);
        }
    }

    @OnClick(R.id.map_view_mask)
    void onClickMapMask() {
        // The map editor opens only once a city exists; its result comes back under code 23 as
        // bare coordinates.
        if (!Utils.isEmpty(locationBody.getCity())) {
            startActivityForResult(new Intent(AddressActivity.this, MapActivity.class)
                            .putExtra("latitude", locationBody.getLat())
                            .putExtra("longitude", locationBody.getLng())
                            .putExtra("edit_mode", true)
                    , 23);
        }
    }

    /**
     * 保存按钮
     */
    @OnClick(R.id.btn_save)
    void postUpdate() {
        // Progress is shown only when a request is actually sent. On a result the screen finishes;
        // other outcomes are handled by ToastProcessSubscriber.
        if (canSave()) {
            showProgress();
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .postAddress(propertyBean.getId(), locationBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(this) {
                        @Override
                        public void onResult(CodeAndSuccessBean value) {
                            finish();
                        }
                    });
        }
    }

    /**
     * 街道地址
     */
    @OnClick(R.id.tv_street)
    void onStreetChanged() {
        if (!TextUtils.isEmpty(locationBody.getCity())){
            startActivityForResult(new Intent(AddressActivity.this, StreetEditActivity.class)
                    .putExtra("location", locationBody), 25);
        }
    }

    @OnTextChanged(R.id.et_unit)
    void onUnitChanged(Editable editable) {
        // This runs on every text change, including text set by refreshUI, so the body and save
        // button follow the field.
        locationBody.setUnitNumber(editable.toString());
        updateSaveButton();
    }

    @OnTextChanged(R.id.et_zip)
    void onZipChanged(Editable editable) {
        locationBody.setPostalCode(editable.toString());
        updateSaveButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave the body untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                case 24:
                case 17:
                case 25:
                    // The pickers and the street editor return a whole updated body, which
                    // replaces the current one; refreshUI then redraws and may geocode a newly
                    // chosen city.
                    LocationBody tempBody = (LocationBody) data.getSerializableExtra("location");
                    locationBody = tempBody;
                    refreshUI();
                    break;
                case 23:
                    // Missing extras default to 0, which refreshUI later treats as no position.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    locationBody.setLat(latitude);
                    locationBody.setLng(longitude);
                    // Only the coordinates changed, so the marker is redrawn directly instead of
                    // refreshing the whole form.
                    markOnMap();
                    updateSaveButton();
                    break;
            }
        }
    }

    private void initialMapLocation(final String cityString) {
        if (mapView == null || cityString == null) {
            return;
        }

        final Geocoder geocoder = new Geocoder(this);
        // The geocoder waits on the network, so it is asked off the main thread.
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws IOException {
                // Up to five matches are requested; only the first is used below.
                return geocoder.getFromLocationName(cityString, 5);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Address>>() {
            @Override
            public void call(List<Address> addresses) {
                // With no match, the coordinates keep their previous values.
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    locationBody.setLat(address.getLatitude());
                    locationBody.setLng(address.getLongitude());
                    markOnMap();
                    updateSaveButton();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Failures such as an IOException from the geocoder are only logged, and the form
                // stays as it was.
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean canSave() {
        LocationBean locationBean = propertyBean.getLocation();

        // 原先没有地址且已填写邮编时可以保存
        if (locationBean == null && !TextUtils.isEmpty(etZip.getText().toString())) {
            return true;
        }

        // With a saved location, saving needs a non-empty postal code and at least one field or
        // coordinate that differs from the saved values. For example, with postal code 10001, a
        // unit changed from 3 to 4 enables saving when stringsAreDifferent reports the difference.
        if (!TextUtils.isEmpty(locationBody.getPostalCode())) {
            if (stringsAreDifferent(locationBody.getCountry(), locationBean.getCountry())
                    || stringsAreDifferent(locationBody.getProvince(), locationBean.getProvince())
                    || stringsAreDifferent(locationBody.getCity(), locationBean.getCity())
                    || stringsAreDifferent(locationBody.getAddress(), locationBean.getAddress())
                    || stringsAreDifferent(locationBody.getUnitNumber(), locationBean.getUnitNumber())
                    || stringsAreDifferent(locationBody.getPostalCode(), locationBean.getPostalCode())
                    || locationIsDifferent()) {
                return true;
            }
        }
        return false;
    }

    private boolean locationIsDifferent() {
        LocationBean locationBean = propertyBean.getLocation();

        if (locationBody == null && locationBean == null) {
            return false;
        }
        if (locationBody == null || locationBean == null) {
            return true;
        }

        // Exact double comparison, so any coordinate set by a map pick or geocode that differs at
        // all counts as a change.
        return locationBody.getLat() != locationBean.getLat() || locationBody.getLng() != locationBean.getLng();
    }
}
