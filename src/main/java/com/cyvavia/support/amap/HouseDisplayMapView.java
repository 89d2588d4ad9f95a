/*
 * Shows houses on an AMap 2D map and reports marker taps through MarkerClickListener. initMap must
 * run first. It fills aMap, sets up location display and installs the marker handler, which reads
 * each marker's period value. The route-drawing hooks are empty, so route results draw nothing on
 * this view.
 */
package com.cyvavia.support.amap;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.WalkPath;
import com.cyvavia.support.utils.Logger;

import java.util.List;

public class HouseDisplayMapView extends BaseMapView {
    private static final String TAG = Logger.makeLogTag(HouseDisplayMapView.class);
    /**
     * Receives the period of a tapped marker. It may be null, and then taps on markers whose
     * period is not 1000 do nothing.
     */
    private MarkerClickListener listener;

    public void setListener(MarkerClickListener listener) {
        this.listener = listener;
    }

    public HouseDisplayMapView(Context context) {
        super(context);
    }

    public HouseDisplayMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeAllMarks() {
        // Removes, one by one, the markers that getMapScreenMarkers returns. It reads aMap, so
        // call it only after initMap.
        List<Marker> markers = aMap.getMapScreenMarkers();

        for (Marker marker : markers) {
            marker.remove();
        }
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        // onCreate gets the saved state before getMap is called. aMap and inflater are fetched
        // only while still null, so a repeat call keeps the existing ones.
        super.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = getMap();
        }

        if (inflater == null) {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        setLocationCallback(new LocationCallback() {
            @Override
            public void onFirstLocationChanged() {
                // Dismisses the progress dialog on the first location fix and clears the field, so
                // later fixes find nothing to dismiss.
                if (process != null) {
                    process.dismiss();
                    process = null;
                }
            }
        });

        setMapLanguage();
        setDefLocationStyle();

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Logger.i(TAG, latLng.toString());
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Period 1000 marks a marker that only opens its info window. Any other period,
                // for example 3, reaches the listener as position 3.
                if (marker.getPeriod() == 1000) {
                    marker.showInfoWindow();
                } else {
                    int position = marker.getPeriod();

                    if (listener != null) {
                        listener.onMackClick(position);
                    }
                }
                // Returning true consumes the tap, so the map does not also apply its own
                // marker-click handling.
                return true;
            }
        });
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

    /**
     * The int is the tapped marker's period value.
     */
    public interface MarkerClickListener {
        void onMackClick(int position);
    }
}
