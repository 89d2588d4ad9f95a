/*
 * Robolectric tests of the listing address editor, opened from the manage-listing hub on request
 * 301. The first test walks three stacked AddressPickerActivity screens for country, province and
 * city. It then hands each result back down the stack, edits the street on its own screen, sets
 * the postcode, saves, and checks the location JSON on the server. The second test strips the
 * stored coordinates and uses a Geocoder shadow fixed to one point; it waits for the map camera to
 * move there and checks that the lookup ran off the main thread.
 */
package com.cyvavia.modules.listings.address;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /** Country, province and city from the server's regions, the street found on the map, the postcode; saved. */
    @Test
    public void movesTheListingToAnotherCity() {
        RentalServer server = TestSupport.server();
        AddressActivity address = ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_address, AddressActivity.class);
        // The request starts in Sydney, so seeing Melbourne later shows a real change.
        assertEquals("Sydney", address.tvCity.getText().toString());

        address.findViewById(R.id.layout_country).performClick();
        AddressPickerActivity country = TestSupport.openNext(address, AddressPickerActivity.class);
        // Each choice opens the next level's picker, so all three levels are picked before any
        // result comes back.
        choose(country, "Australia");
        AddressPickerActivity province = TestSupport.openNext(country, AddressPickerActivity.class);
        choose(province, "Victoria");
        AddressPickerActivity city = TestSupport.openNext(province, AddressPickerActivity.class);
        choose(city, "Melbourne");
        // Results are returned innermost first, the reverse of the order in which the pickers were
        // opened.
        TestSupport.returnResult(city, province);
        TestSupport.returnResult(province, country);
        TestSupport.returnResult(country, address);
        assertEquals("Victoria", address.tvProvince.getText().toString());
        assertEquals("Melbourne", address.tvCity.getText().toString());

        address.tvStreet.performClick();
        StreetEditActivity street = TestSupport.openNext(address, StreetEditActivity.class);
        street.etStreet.setText("10 Collins Street");
        TestSupport.tapMenu(street, R.id.rightBtn);
        TestSupport.returnResult(street, address);
        address.etZip.setText("3000");
        address.btnSave.performClick();
        TestSupport.idleUntil(address::isFinishing);

        // The location is checked by substrings, so key order and other fields don't matter; lat
        // -37.8 shows that coordinates came with the new city.
        String location = field(server, "301", "location");
        assertTrue(location, location.contains("\"city\":\"Melbourne\"") && location.contains("\"province\":\"Victoria\"")
                && location.contains("\"address\":\"10 Collins Street\"") && location.contains("\"postal_code\":\"3000\"")
                && location.contains("\"lat\":-37.8"));
    }

    /** A city without coordinates is looked up off the main thread, and the map goes where it lies. */
    @Test
    @Config(shadows = SydneyGeocoder.class)
    public void findsACityWithoutCoordinatesOnTheMap() {
        RentalServer server = TestSupport.server();
        synchronized (server.store) {
            JsonObject location = server.store.listingRequests.get("301").getAsJsonObject("location");
            // Removing lat and lng under the store's lock leaves a city that the editor has to
            // place by its name.
            location.remove("lat");
            location.remove("lng");
        }
        AddressActivity address = ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_address, AddressActivity.class);
        // Polls until the camera latitude is within 0.001 of -33.87, the latitude the shadow
        // geocoder returns.
        TestSupport.idleUntil(() -> Math.abs(address.mapView.getAMap().getCameraPosition().target.latitude + 33.87) < 0.001);
        // The shadow records whether its lookup ran on the main looper's thread; false means it
        // ran elsewhere.
        assertFalse(SydneyGeocoder.onMainThread);
    }

    @Implements(Geocoder.class)
    public static class SydneyGeocoder {
        /**
         * Static so the test can read it even though the activity makes its own Geocoder; it holds
         * the value from the last call.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            onMainThread = Looper.getMainLooper().isCurrentThread();
            Address address = new Address(Locale.ENGLISH);
            address.setLatitude(-33.87);
            address.setLongitude(151.21);
            return Collections.singletonList(address);
        }
    }

    /** Taps the row of the given name, once the server's list has come. */
    static void choose(AddressPickerActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.rv_data_list);
        // The picker's list comes from the server, so the test waits until the adapter has rows.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The row index is the name's position in the picker's data list, so that list and the
        // adapter rows are expected to share one order.
        TestSupport.row(list, picker.getDataList().indexOf(name)).performClick();
    }
}
