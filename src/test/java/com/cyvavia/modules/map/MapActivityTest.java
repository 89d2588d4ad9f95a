/*
 * Robolectric tests of MapActivity, which receives a latitude and a longitude as intent extras and
 * is checked through the AMap camera of its mapView. Without edit_mode the camera centres on the
 * point and the edit view stays hidden. With edit_mode the edit view shows, and saving returns the
 * camera's current target as the result.
 */
package com.cyvavia.modules.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** Opens the map as the room page does for the point of room 103 (West Lake). */
    private MapActivity open(boolean editMode) {
        TestSupport.server();
        Intent intent = new Intent().putExtra("latitude", 30.2592).putExtra("longitude", 120.1483);
        // The extra is added only for edit mode; when it is absent the map opens for viewing.
        if (editMode) intent.putExtra("edit_mode", true);
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePointItIsGiven() {
        MapActivity activity = open(false);
        AMap map = activity.mapView.getAMap();
        // The camera reaches the given point after setup, so the test waits with a tolerance of
        // 0.0001 degrees.
        TestSupport.idleUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 30.2592) < 0.0001);
        assertEquals(120.1483, map.getCameraPosition().target.longitude, 0.0001);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_edit_view).getVisibility());
    }

    @Test
    public void editModeReturnsThePointUnderTheCentre() {
        MapActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_edit_view).getVisibility());
        // the user pans the map to the lake's other shore
        AMap map = activity.mapView.getAMap();
        TestSupport.idleUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 30.2592) < 0.0001);
        // The new centre lies about 0.014 degrees south of the start, far beyond the tolerance, so
        // returning the original point would fail the asserts.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2450, 120.1400)));

        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result holds the moved centre rather than the latitude and longitude the map was
        // opened with.
        assertEquals(30.2450, result.getDoubleExtra("latitude", 0), 0.0001);
        assertEquals(120.1400, result.getDoubleExtra("longitude", 0), 0.0001);
    }
}
