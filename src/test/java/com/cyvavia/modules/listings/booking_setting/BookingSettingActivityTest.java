/*
 * Robolectric test of the booking settings editor on request 301. It checks that save stays
 * disabled until all three pickers have a value. It then sets the Wi-Fi on the house manual screen
 * and reads it back as a summary on the settings row. Finally it saves and checks each stored
 * field.
 */
package com.cyvavia.modules.listings.booking_setting;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class BookingSettingActivityTest {

    /**
     * Save waits for the three pickers (canSave); then instant booking, the pickers and the
     * Wi-Fi from the house manual screen are saved.
     */
    @Test
    public void savesTheBookingSettingsAndTheWiFi() {
        RentalServer server = TestSupport.server();
        BookingSettingActivity settings = ManageListingActivityTest.editor(ManageListingActivityTest.hub(),
                R.id.item_booking_setting, BookingSettingActivity.class);
        // Switching instant booking on alone does not enable save.
        settings.instantBookingSwitch.switchButton.setChecked(true);
        assertFalse(settings.findViewById(R.id.btn_save).isEnabled());
        settings.tvAdvanceNotice.performClick();
        TestSupport.pick(settings, "At least 2 days");
        settings.tvBookingWindow.performClick();
        TestSupport.pick(settings, "6 months ahead");
        // Two of the three pickers are set and save is still disabled; the third picker enables
        // it.
        assertFalse(settings.findViewById(R.id.btn_save).isEnabled());
        settings.tvPreparationTime.performClick();
        TestSupport.pick(settings, "None");
        assertTrue(settings.findViewById(R.id.btn_save).isEnabled());

        settings.tvhouseManual.performClick();
        ListingHouseManualActivity manual = TestSupport.openNext(settings, ListingHouseManualActivity.class);
        manual.etWifiName.setText("Newtown-Garden");
        manual.etWifiPasswd.setText("lemontree");
        TestSupport.tapMenu(manual, R.id.rightBtn);
        // The manual's result has to be returned before its summary shows on the settings screen.
        TestSupport.returnResult(manual, settings);
        assertEquals("Wi-Fi name: Newtown-Garden, Wi-Fi password: lemontree", settings.tvhouseManual.getText().toString());

        settings.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(settings::isFinishing);
        assertEquals("true", field(server, "301", "is_instant_booking"));
        assertEquals("2", field(server, "301", "advance_notice_days"));
        // The picker rows are stored as day counts: "6 months ahead" as 180, "At least 2 days" as
        // 2, and "None" as 0.
        assertEquals("180", field(server, "301", "booking_window_days"));
        assertEquals("0", field(server, "301", "preparation_days"));
        // The Wi-Fi password set on the manual screen is saved on the same request as the other
        // settings.
        assertEquals("lemontree", field(server, "301", "wifi_password"));
    }
}
