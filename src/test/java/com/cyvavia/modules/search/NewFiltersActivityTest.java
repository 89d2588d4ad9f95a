/*
 * Tests NewFiltersActivity: the filters it is started with appear on its controls, the reset menu
 * item returns every control and the price range to their defaults, and saving hands a
 * SearchFilters back in the result intent under search_filters_obj. The second test starts from
 * SearchResultActivity with a currency saved in Settings. It checks the range's upper end in that
 * currency and that saving with nothing chosen leaves the results label without a count while the
 * search still returns its room.
 */
package com.cyvavia.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.SearchFilters;
import com.cyvavia.models.beans.local.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewFiltersActivityTest {

    /**
     * The label text is trimmed before it is compared.
     */
    private static String text(NewFiltersActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Five filters are set before launch; after reset the price runs from 0 to the USD default of
     * 3000, and the saved object counts 0 active filters.
     */
    @Test
    public void resetPutsEveryFilterBackToItsDefault() {
        TestSupport.server();
        SearchFilters chosen = new SearchFilters();
        chosen.setInstantBook(true);
        chosen.setPrivateRoom(true);
        chosen.setBeds(2);
        chosen.setPriceLow(100);
        chosen.setKitchen(true);
        NewFiltersActivity activity = Robolectric.buildActivity(NewFiltersActivity.class,
                new Intent().putExtra("search_filters_obj", chosen)).setup().get();
        assertTrue(activity.instantBookSwitch.getSwitchIsChecked());
        assertEquals(2, activity.bedsPlusAndMinus.getNumber());
        // The price label is the currency code, its sign and a whole amount.
        assertEquals("USD $100", text(activity, R.id.range_low));

        shadowOf(activity).clickMenuItem(R.id.resetActionBtn);
        assertFalse(activity.instantBookSwitch.getSwitchIsChecked());
        assertFalse(activity.privateRoomCheckbox.getCheckBoxIsChecked());
        assertFalse(activity.kitchenCheckbox.getCheckBoxIsChecked());
        assertEquals(0, activity.bedsPlusAndMinus.getNumber());
        assertEquals("USD $0", text(activity, R.id.range_low));
        assertEquals("USD $3000", text(activity, R.id.range_high));

        activity.findViewById(R.id.save_filter).performClick();
        SearchFilters saved = (SearchFilters) shadowOf(activity).getResultIntent().getSerializableExtra("search_filters_obj");
        assertEquals(0, saved.getCount());
        assertEquals(3000, saved.getPriceHigh());
    }

    @Test
    public void thePriceRangeTopsOutAtTheDefaultOfTheChosenCurrency() {
        TestSupport.server();
        // as the settings screen keeps a currency picked there
        Settings settings = SettingsManager.load();
        // Saving through SettingsManager before the results screen is built lets both screens pick
        // up CNY.
        settings.setCurrency("CNY");
        SettingsManager.save(settings);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("key", "Hangzhou")).setup().get();
        results.findViewById(R.id.tv_filters).performClick();
        NewFiltersActivity filters = TestSupport.openNext(results, NewFiltersActivity.class);
        // In CNY the range tops out at 15000, shown with that currency's sign, instead of USD's
        // 3000.
        assertEquals("CNY \uFFE515000", text(filters, R.id.range_high));

        filters.findViewById(R.id.save_filter).performClick();
        TestSupport.returnResult(filters, results);
        // With no filter set the label carries no count, unlike Filters (1) when one is set.
        assertEquals("Filters", ((TextView) results.findViewById(R.id.tv_filters)).getText().toString());
        TestSupport.idleUntil(() -> results.getRooms() != null && results.getRooms().size() == 1);
        // getPrice returns a String, so the expected value is quoted.
        assertEquals("520", results.getRooms().get(0).getPrice());
    }
}
