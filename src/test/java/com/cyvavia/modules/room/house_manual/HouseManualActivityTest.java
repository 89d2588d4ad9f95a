/*
 * Checks that HouseManualActivity shows, unchanged, the manual text handed to it in the
 * "house_manual" extra.
 */
package com.cyvavia.modules.room.house_manual;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class HouseManualActivityTest {

    @Test
    public void showsTheHouseManualItIsGiven() {
        RentalServer server = TestSupport.server();
        // The expected text is read from listing 101 in the store of the RentalServer that
        // TestSupport.server() returns, so the check follows whatever that listing holds.
        String manual = server.store.listings.get("101").get("house_manual").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseManualActivity.class).putExtra("house_manual", manual);
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the lookup.
        HouseManualActivity activity = Robolectric.buildActivity(HouseManualActivity.class, intent).setup().get();
        assertEquals(manual, ((TextView) activity.findViewById(R.id.manualContent)).getText().toString());
    }
}
