/*
 * Tests SearchResultActivity over the RentalServer's rooms: the list for a place, the empty view,
 * the map with its markers and area search, and narrowing by filters, dates and sort. open() calls
 * TestSupport.server() and builds the activity for a place key, then waits for the first rooms.
 * awaitNewRooms runs an action and waits until getRooms returns another object, which is how each
 * new search is detected. titles() reads the room cards in order from the laid-out list, in both
 * list and map modes.
 */
package com.cyvavia.modules.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private RentalServer server;
    private SearchResultActivity activity;

    /** Opens the results of a place as the home page's city card does, once the first page is in. */
    private void open(String key) {
        server = TestSupport.server();
        activity = Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("key", key)).setup().get();
        // A non-null getRooms marks the first page as in.
        TestSupport.idleUntil(() -> activity.getRooms() != null);
    }

    /** Waits for the rooms of the search the last action asked for. */
    private void awaitNewRooms(Runnable action) {
        // Taken before the action, so a list that arrives during run() still ends the wait.
        List<?> before = activity.getRooms();
        action.run();
        // Identity, not equality: a new search that finds the same rooms still ends the wait.
        TestSupport.idleUntil(() -> activity.getRooms() != before);
    }

    /** The titles of the room cards on screen, top to bottom (or left to right on the map). */
    private List<String> titles() {
        // A 1920 px layout gives every card a child view; children without tv_room_title are
        // skipped.
        RecyclerView list = TestSupport.laidOut(activity.findViewById(R.id.recyclerview), 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_room_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * The two Sydney listings, in the order the first search returns them.
     */
    private static final String BONDI = "Sunny loft near Bondi Beach";
    private static final String SURRY_HILLS = "Quiet room in Surry Hills";

    @Test
    public void listsTheRoomsOfThePlaceAndOpensOne() {
        open("Sydney");
        assertEquals("Sydney", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList(BONDI, SURRY_HILLS), titles());

        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // The second card, Surry Hills, opens room 102 along with the currency the results are
        // priced in.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvavia.modules.room.room_detail.RoomDetailActivity", room.getComponent().getClassName());
        assertEquals("102", room.getStringExtra("id"));
        assertEquals("USD", room.getStringExtra("currency"));
    }

    @Test
    public void aPlaceWithoutRoomsShowsTheNoResultView() {
        // A place with no rooms swaps the refresh list for the no-result view.
        open("Atlantis");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refreshview).getVisibility());
    }

    /**
     * There is no geocoding service on this machine: the platform's geocoder answers as a phone
     * without one does, with an error (Robolectric's own would wait 15 s and then time out).
     */
    @Implements(Geocoder.class)
    public static class NoGeocoderService {
        /**
         * Applies only from SDK 33, where Geocoder has the listener-based lookup; the error comes
         * back at once instead of after a 15 s wait.
         */
        @Implementation(minSdk = 33)
        protected void getFromLocationName(String name, int max, double lowLat, double lowLng, double highLat,
                                           double highLng, Geocoder.GeocodeListener listener) {
            listener.onError("Service not Available");
        }
    }

    @Test
    @Config(shadows = NoGeocoderService.class)
    public void theMapMarksTheRoomsAndSearchesTheAreaInView() {
        open("Sydney");
        activity.findViewById(R.id.tv_switch_map).performClick();
        RoomsListOnMapFragment map = (RoomsListOnMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.result_container);
        AMap aMap = map.mapView.getAMap();
        // Markers come in asynchronously, so the count is polled until both Sydney rooms are
        // marked.
        TestSupport.idleUntil(() -> aMap.getMapScreenMarkers().size() == 2);
        // the camera goes to the first room's marker
        assertEquals(-33.8915, aMap.getCameraPosition().target.latitude, 0.001);
        // The card strip over the map lists the same rooms in the same order.
        assertEquals(Arrays.asList(BONDI, SURRY_HILLS), titles());

        // the user pans to West Lake and searches there
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2592, 120.1483), 11));
        // The redo button searches the area now in view, centred near West Lake at zoom 11.
        awaitNewRooms(() -> activity.findViewById(R.id.redo_search_button).performClick());
        assertEquals(Arrays.asList("Courtyard house by West Lake"), titles());
        // The markers are replaced, not added to: one for the one room found.
        assertEquals(1, aMap.getMapScreenMarkers().size());
        // While the map is shown, the switch button reads as the way back to the list.
        assertEquals(activity.getString(R.string.list), ((TextView) activity.findViewById(R.id.tv_switch_map)).getText());
    }

    @Test
    public void filtersNarrowTheSearch() {
        open("Sydney");
        activity.findViewById(R.id.tv_filters).performClick();
        NewFiltersActivity filters = TestSupport.openNext(activity, NewFiltersActivity.class);
        // The click goes to the inner checkBox so the control's own listener runs.
        filters.privateRoomCheckbox.checkBox.performClick();
        filters.findViewById(R.id.save_filter).performClick();

        awaitNewRooms(() -> TestSupport.returnResult(filters, activity));
        assertEquals(Arrays.asList(SURRY_HILLS), titles());
        // The label counts the one active filter.
        assertEquals("Filters (1)", ((TextView) activity.findViewById(R.id.tv_filters)).getText().toString());
    }

    @Test
    public void datesLeaveOutARoomBookedOnThem() {
        open("Sydney");
        activity.findViewById(R.id.tv_dates).performClick();
        NewCalendarActivity calendar = TestSupport.openNext(activity, NewCalendarActivity.class);
        DatePickerView picker = calendar.findViewById(R.id.date_picker);
        // room 102 is booked on the nights +3 and +4
        for (int days : new int[]{3, 5}) {
            // CalendarDay takes a zero-based month, hence getMonthValue() - 1; days +3 and +5 are
            // check-in and check-out, spanning nights +3 and +4.
            LocalDate d = server.store.today.plusDays(days);
            picker.setSelectedDays(new CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
        }
        calendar.findViewById(R.id.apply).performClick();

        awaitNewRooms(() -> TestSupport.returnResult(calendar, activity));
        assertEquals(Arrays.asList(BONDI), titles());
        // LocalDate prints in ISO form, and the label joins the two dates with an en dash.
        assertEquals(server.store.today.plusDays(3) + " – " + server.store.today.plusDays(5),
                ((TextView) activity.findViewById(R.id.tv_dates)).getText().toString());
    }

    @Test
    public void sortPutsTheCheapestFirst() {
        open("Sydney");
        activity.findViewById(R.id.tv_sort).performClick();
        // The dialog is added through the fragment manager, so the test waits for the SortStyle
        // tag before using it.
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SortStyle") != null);
        SortStyleDialog dialog = (SortStyleDialog) activity.getSupportFragmentManager().findFragmentByTag("SortStyle");
        dialog.getDialog().findViewById(R.id.low_to_high_sort).performClick();

        // The sort is applied on OK; Surry Hills, the cheaper of the two, moves first.
        awaitNewRooms(() -> dialog.getDialog().findViewById(R.id.tv_ok).performClick());
        assertEquals(Arrays.asList(SURRY_HILLS, BONDI), titles());
    }
}
