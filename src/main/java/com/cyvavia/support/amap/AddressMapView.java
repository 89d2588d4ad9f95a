/*
 * A map view for picking one address point. It centres on the device's first location fix, then
 * lets the user place a draggable house marker by tapping. It tracks whichever marker was last
 * tapped or dragged in currentMarker.
 */
package com.cyvavia.support.amap;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.WalkPath;

/**
 * 地址地图view
 */

public class AddressMapView extends BaseMapView implements AMap.OnMarkerDragListener {
    public static final int ADDRESS_CODE = 2303;
    protected Marker currentMarker;

    public AddressMapView(Context context) {
        super(context);
    }


    public AddressMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawBusOverlay(BusPath busPath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {

    }

    @Override
    void drawDrivingOverlay(DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {

    }

    @Override
    void drawWalkOverlay(WalkPath walkPath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {

    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        // MapView.onCreate has to run before getMap is used, as the map SDK's view lifecycle
        // requires.
        onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = getMap();
        }
        if (inflater == null) {
            inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }
        // Starts a fresh location client. The callback below runs once on the first fix, recentres
        // the camera there and dismisses the progress dialog if one was shown.
        openLocation();
        setLocationCallback(() -> {
            moveToMyLocationAnimate(getmMyLatLng());
            if (process != null) {
                process.dismiss();
                process = null;
            }
        });
        setMapLanguage();
        setDefLocationStyle();
        aMap.setOnMarkerDragListener(this);
        // The first tap adds a marker at the tapped point; later taps move the current marker, so
        // at most one marker is created this way.
        aMap.setOnMapClickListener(lng -> {
            if (currentMarker == null) {
                currentMarker = addHouse(lng);
            } else {
                aMap.getMapScreenMarkers();
                currentMarker.setPosition(lng);
            }
        });
        aMap.setOnMarkerClickListener(marker -> {
            // Tapping a marker makes it current; returning true consumes the tap.
            currentMarker = marker;
            return true;
        });
    }

    public Marker getCurrentMarker() {
        return currentMarker;
    }

    public void setCurrentMarker(Marker currentMarker) {
        this.currentMarker = currentMarker;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        currentMarker = marker;
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        currentMarker = marker;
    }

}
