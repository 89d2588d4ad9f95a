/*
 * Shows a map, centred on a location passed in the intent when one is given, and in edit mode lets
 * the user save the current map centre. onCreate prepares the map before the presenter runs,
 * because the presenter may call setLocation, which moves the camera and draws on the map. The
 * presenter reads the intent and calls back into this activity through IMapView. The map view's
 * lifecycle is forwarded from the activity's own pause, resume and destroy callbacks.
 */
package com.cyvavia.modules.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.support.utils.IntentUtils;

public class MapActivity extends NewTitleActivity implements IMapView {
    private IMapPresenter presenter;

    @BindView(R.id.mapView)
    HouseMapView mapView;
    @BindView(R.id.rl_edit_view)
    RelativeLayout editView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitle(1, R.string.map);
        presenter = new MapPresenter(this);
        // The map must be initialised before setData, since setData can call setLocation, which
        // uses the map.
        setupMapView();
        presenter.setData();
        // A missing edit_mode extra means view-only mode. In edit mode, clearAllMarkers runs after
        // setData.
        boolean isEdit = IntentUtils.optBoolean(this, "edit_mode", false);
        if (isEdit) {
            mapView.clearAllMarkers();
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
    }

    private void setupMapView() {
        mapView.initMap(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The camera moves first, then a circle marks the same point.
        mapView.moveToLocation(latLng);
        mapView.addCircle(latLng);
    }

    @OnClick(R.id.btn_save)
    void saveLocation() {
        // The saved point is the camera target, which is the centre of the visible map, not a
        // tapped spot.
        LatLng latLng = mapView.getMap().getCameraPosition().target;
        // The result keys match the extras MapPresenter reads, so the returned point can be passed
        // back in to reopen the map there.
        setResult(RESULT_OK, new Intent().putExtra("latitude", latLng.latitude)
                .putExtra("longitude", latLng.longitude));
        finish();
    }
}
