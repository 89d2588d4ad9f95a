/*
 * Edits the street part of a location and, on save, looks up its coordinates before returning it.
 * initData reads the "location" extra and prefills the field, and each text change refreshes the
 * length counter and the action button. Saving sends a geocode request with the full address and
 * takes the first result's place id. It then fetches that place's details, copies their latitude
 * and longitude, and returns the location with the new street as RESULT_OK.
 */
package com.cyvavia.modules.listings.address;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.cyvavia.R;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.geography.GeographyUtilBean;
import com.cyvavia.models.request_bodies.LocationBody;
import com.cyvavia.modules.listings.ListingBaseActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

public class StreetEditActivity extends ListingBaseActivity {
    @BindView(R.id.et_street)   EditText etStreet;
    @BindView(R.id.tv_length)   TextView tvLength;

    LocationBody location;


    @Override
    public void initData() {
        setNavigationIcon(R.mipmap.close_white);
        location = (LocationBody) getIntent().getSerializableExtra("location");
        if(!Utils.isEmpty(location.getAddress())) etStreet.setText(location.getAddress());
    }

    @Override
    public boolean canSave() {
        // Saving is allowed only for non-empty text that differs from the stored address, as
        // judged by stringsAreDifferent.
        return !Utils.isEmpty(etStreet.getText().toString()) && stringsAreDifferent(etStreet, location.getAddress());
    }

    @Override
    public void saveAndCloseActivity() {
        if(canSave()) getPlaceIdForStreet();
    }

    @OnTextChanged(R.id.et_street) void onStreetChange(Editable editable) {
        // Shows the current length against 80, so "Main St" gives "7/80"; the limit is only
        // displayed here, not enforced.
        tvLength.setText(editable.toString().length() + "/" + 80);
        updateActionButton();
    }

    private void getPlaceIdForStreet() {
        showProgress();
        String street = etStreet.getText().toString();
        // The street is joined with the stored city, province and country, so the geocode lookup
        // sees the full address.
        String address = street + "," + location.getCity() + "," + location.getProvince() + "," + location.getCountry();
        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .getAcFoward("geocode", address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<GeographyUtilBean>>(this) {
                    @Override
                    public void onResult(CommonListBean<GeographyUtilBean> locationBaseArrayBean) {
                        // 根据详细地址 两次HTTP请求查询geographic locations
                        if(!TextUtils.isEmpty(locationBaseArrayBean.getData())) {
                            // Only the first match is used.
                            String placeId = locationBaseArrayBean.getData().get(0).getPlaceId();
                            if(!Utils.isEmpty(placeId)) getGeoLocation(placeId);
                        }else{
                            closeActivity();
                        }
                    }
                });
    }

    private void getGeoLocation(String placeId) {
        showProgress();

        NetworkManager.INSTANCE
                .createService(ICallService.class)
                .getFindFoward(placeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<GeographyUtilBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<GeographyUtilBean> locationBaseBean) {
                        GeographyUtilBean geoLocation = locationBaseBean.getData();
                        // A missing detail body keeps the old coordinates; the activity closes
                        // either way.
                        if (geoLocation != null) {
                            location.setLat(geoLocation.getGeometry().getLocation().getLat());
                            location.setLng(geoLocation.getGeometry().getLocation().getLng());
                        }
                        closeActivity();
                    }
                });
    }

    private void closeActivity() {
        // The street is stored only here at close, after any coordinate update, and is returned in
        // the "location" extra.
        location.setAddress(etStreet.getText().toString());
        Intent result = new Intent().putExtra("location", location);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_street_name;
    }

    @Override
    public int getTitleResId() {
        return R.string.EditLocationStreet;
    }
}
