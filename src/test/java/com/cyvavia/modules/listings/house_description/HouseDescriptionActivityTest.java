/*
 * Robolectric tests of the house description rows of request 301, each opened from the hub.
 * Tapping a row starts an editor whose result is returned to the rows screen. Title and
 * description go through ItemEditActivity, which caps their length and accepts only a changed
 * value. Amenities use a checkbox list filled from the server. Each test checks both the row text
 * and the value the server stores.
 */
package com.cyvavia.modules.listings.house_description;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivity;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;
import com.cyvavia.modules.search.TextCheckBoxButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class HouseDescriptionActivityTest {

    /** A new title is saved and shows on its row. */
    @Test
    public void editsTheTitle() {
        RentalServer server = TestSupport.server();
        HouseDescriptionActivity rows = open();
        rows.itemTitle.performClick();
        ItemEditActivity edit = TestSupport.openNext(rows, ItemEditActivity.class);
        assertEquals("Garden studio in Newtown", edit.etValue.getText().toString());
        edit.etValue.setText("Garden studio with a lemon tree");
        // tapMenu reports whether the menu action went through; here it does, because the text
        // differs from the stored title.
        assertTrue(TestSupport.tapMenu(edit, R.id.rightBtn));
        TestSupport.returnResult(edit, rows);
        assertEquals("Garden studio with a lemon tree", rows.itemTitle.itemValue.getText().toString());
        // The title is on the server by the time the result is returned, without any wait.
        assertEquals("Garden studio with a lemon tree", field(server, "301", "title"));
    }

    /** Save follows canSave(): only a changed text; the title stops at 80 characters, the description at 5000. */
    @Test
    public void limitsTheTitleAndDescriptionAndSavesOnlyAChange() {
        RentalServer server = TestSupport.server();
        HouseDescriptionActivity rows = open();
        rows.itemTitle.performClick();
        ItemEditActivity title = TestSupport.openNext(rows, ItemEditActivity.class);
        // With the text unchanged, the save action is refused.
        assertFalse(TestSupport.tapMenu(title, R.id.rightBtn));
        // A 100-character string of 't'; the field keeps 80 of them, shown as "80/80".
        title.etValue.setText(new String(new char[100]).replace('\0', 't'));
        assertEquals("80/80", title.tvLength.getText().toString());

        rows.itemDescription.performClick();
        ItemEditActivity description = TestSupport.openNext(rows, ItemEditActivity.class);
        // 6000 characters are cut to the 5000 limit; tvLength shows the count over the limit.
        description.etValue.setText(new String(new char[6000]).replace('\0', 'd'));
        assertEquals("5000/5000", description.tvLength.getText().toString());
        assertTrue(TestSupport.tapMenu(description, R.id.rightBtn));
        TestSupport.returnResult(description, rows);
        // Only the length is checked: the stored description is the 5000 characters that were
        // kept.
        assertEquals(5000, field(server, "301", "description").length());
    }

    /** Amenities come from the server's list; the checked ones are saved and show on the row. */
    @Test
    public void choosesTheAmenities() {
        RentalServer server = TestSupport.server();
        HouseDescriptionActivity rows = open();
        assertEquals("Wi-Fi,Kitchen", rows.itemAmenities.itemValue.getText().toString());
        rows.itemAmenities.performClick();
        ListingCheckBoxActivity boxes = TestSupport.openNext(rows, ListingCheckBoxActivity.class);
        ViewGroup list = boxes.itemContainer;
        // The list fills from the server, so the test waits for all 20 amenity rows.
        TestSupport.idleUntil(() -> list.getChildCount() == 20);
        // Row 2 starts checked because it is already on the request; save stays disabled until a
        // box changes.
        assertTrue(((TextCheckBoxButton) list.getChildAt(2)).checkBox.isChecked());
        assertFalse(boxes.findViewById(R.id.btn_save).isEnabled());
        // The test confirms by its title that row 14 is Pool before ticking it.
        TextCheckBoxButton pool = (TextCheckBoxButton) list.getChildAt(14);
        assertEquals("Pool", pool.titleTextView.getText().toString());
        pool.checkBox.setChecked(true);
        boxes.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(boxes, rows);
        assertEquals("Wi-Fi,Kitchen,Pool", rows.itemAmenities.itemValue.getText().toString());
        // The saved ids are the two existing ones followed by the one for the newly ticked Pool.
        assertEquals("[\"1\",\"2\",\"8\"]", field(server, "301", "amenity_ids"));
    }

    static HouseDescriptionActivity open() {
        ManageListingActivity hub = ManageListingActivityTest.hub();
        return ManageListingActivityTest.editor(hub, R.id.item_house_desc, HouseDescriptionActivity.class);
    }
}
