/*
 * Shows one map for a house's detail screen and sets zoom 16 once the map has loaded. initMap runs
 * onCreate, fills aMap, sets up location display and registers the load callback. moveToLocation
 * can later recenter the map with its own zoom. The route-drawing hooks are empty.
 */
package com.cyvavia.support.amap;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.WalkPath;

public class HouseMapView extends BaseMapView {

    /**
     * Zoom applied by the map-loaded callback. moveToLocation replaces it with whatever zoom it is
     * given.
     */
    private static final float ROOM_DETAIL_MAP_ZOOM = 16;

    public HouseMapView(Context context) {
        super(context);
    }

    public HouseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = getMap();
        }

        // Closes the progress dialog once, on the first location fix, then clears the field.
        setLocationCallback(new LocationCallback() {
            @Override
            public void onFirstLocationChanged() {
                if (process != null) {
                    process.dismiss();
                    process = null;
                }
            }
        });

        setMapLanguage();
        setDefLocationStyle();

        // Map taps are ignored. Setting this empty listener replaces any click handler set earlier
        // on aMap.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        // Built once and reused by the load callback. zoomTo changes only the zoom and keeps the
        // current center.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(ROOM_DETAIL_MAP_ZOOM);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.moveCamera(cameraUpdate);
            }
        });
    }

    /**
     * Sets center and zoom in one camera move, without animation. It needs aMap, so initMap must
     * have run.
     */
    public void moveToLocation(LatLng latLng, float zoom) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    public AMap getAMap() {
        return aMap;
    }

    @Override
    void drawBusOverlay(BusPath busPath, LatLonPoint startPoint,
                        LatLonPoint endPoint) {

    }

    @Override
    void drawDrivingOverlay(DrivePath drivePath, LatLonPoint startPoint,
                            LatLonPoint endPoint) {

    }

    @Override
    void drawWalkOverlay(WalkPath walkPath, LatLonPoint startPoint,
                         LatLonPoint endPoint) {

    }
}
