/*
 * Robolectric tests of the beds and bathrooms editor on request 301, opened through the hub. One
 * test sets four guests and adds a room with a king bed, then checks the row summary and the saved
 * capacity, bedroom count and room details. The others change the bedroom count from the picker.
 * Raising it to two leaves a room without beds, and the save is refused with a toast. Dropping it
 * to zero saves.
 */
package com.cyvavia.modules.listings.beds_and_bathrooms;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class BedsAndBathRoomsActivityTest {

    /** The guest count and a new room with its beds are saved. */
    @Test
    public void savesTheCountsAndTheRooms() {
        RentalServer server = TestSupport.server();
        BedsAndBathRoomsActivity beds = open();
        beds.tvGuests.performClick();
        TestSupport.pick(beds, "4 guests");
        // The view shows only the number, although the picker row reads "4 guests".
        assertEquals("4", beds.tvGuests.getText().toString());

        beds.findViewById(R.id.rl_add_room_details).performClick();
        AddRoomDetailsActivity room = TestSupport.openNext(beds, AddRoomDetailsActivity.class);
        // The new room is titled Room 2 because the request already has one room; the container
        // grows from 1 to 2 children.
        assertEquals("Room 2", room.tvTitle.getText().toString());
        // One press of the king bed's plus button gives "king_size":1 in the saved rooms JSON.
        room.tvKingBed.findViewById(R.id.btn_plus).performClick();
        room.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(room, beds);
        assertEquals("2", beds.tvRooms.getText().toString());
        assertEquals(2, beds.roomDetailContainer.getChildCount());
        TextView summary = beds.roomDetailContainer.getChildAt(1).findViewById(R.id.tv_comment);
        // The summary is built from string resources: the double_bed text with count 1 for the
        // king bed, then the shared bathroom text.
        assertEquals(beds.getString(R.string.double_bed, 1) + ", " + beds.getString(R.string.shared_bathroom), summary.getText().toString());

        beds.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(beds::isFinishing);
        assertEquals("4", field(server, "301", "accommodation_capacity"));
        assertEquals("2", field(server, "301", "bedroom_count"));
        String rooms = field(server, "301", "rooms_detail");
        // The stored JSON is the assert message, so a failure prints what was saved.
        assertEquals(rooms, true, rooms.contains("\"title\":\"Room 2\"") && rooms.contains("\"king_size\":1"));
    }

    /** Every room needs a bed: a room left without one keeps the counts from being saved. */
    @Test
    public void refusesARoomWithoutBeds() {
        RentalServer server = TestSupport.server();
        BedsAndBathRoomsActivity beds = open();
        beds.tvRooms.performClick();
        TestSupport.pick(beds, "2 bedrooms");
        // Raising the count adds an empty room row, so the save below meets a room with no bed.
        assertEquals(2, beds.roomDetailContainer.getChildCount());
        beds.findViewById(R.id.btn_save).performClick();
        assertEquals(beds.getString(R.string.PleaseEditTheRoomDetails), ShadowToast.getTextOfLatestToast());
        // The server still holds the old count of 1, so nothing was sent.
        assertEquals("1", field(server, "301", "bedroom_count"));
    }

    /** Fewer bedrooms alone is a change that can be saved. */
    @Test
    public void savesAFewerBedroomCount() {
        RentalServer server = TestSupport.server();
        BedsAndBathRoomsActivity beds = open();
        beds.tvRooms.performClick();
        TestSupport.pick(beds, "0 bedrooms");
        // At zero the room rows are gone, and no room is left to block the save.
        assertEquals(0, beds.roomDetailContainer.getChildCount());
        beds.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(beds::isFinishing);
        assertEquals("0", field(server, "301", "bedroom_count"));
    }

    static BedsAndBathRoomsActivity open() {
        return ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_beds, BedsAndBathRoomsActivity.class);
    }
}
