/*
 * Robolectric tests of the My Listings tab in the main activity, run against the rental server
 * from TestSupport. openMyListings logs Carol in, taps the tab and waits until the first pager
 * page shows two rows. It then turns the ViewPager to the second page and waits for that page's
 * one row. The page, rows and row helpers reach each page's fragment through the pager's adapter,
 * so tests can address a row by page and position. The delete test checks both the emptied list
 * and the server's store.
 */
package com.cyvavia.modules.listings.listings_main_page;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.main_page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class MyListingsFragmentTest {

    /** A host's approved listings and, on the second page, her requests with their status; a tap opens one. */
    @Test
    public void listsApprovedListingsAndRequests() {
        // The returned server is not needed here, but it is set up before openMyListings logs in
        // and loads the lists.
        TestSupport.server();
        MainActivity main = openMyListings();
        assertEquals("Sunny loft near Bondi Beach", text(row(main, 0, 0), R.id.tv_description));
        assertEquals(main.getString(R.string.listed), text(row(main, 0, 0), R.id.tv_status));
        View request = row(main, 1, 0);
        assertEquals("Garden studio in Newtown", text(request, R.id.tv_description));
        // A request shows its editing status rather than the listed text that the approved listing
        // on page 0 shows.
        assertEquals(main.getString(R.string.EDITING), text(request, R.id.tv_status));
        request.performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageListingActivity.class.getName(), manage.getComponent().getClassName());
        // The request's id, 301, travels to ManageListingActivity as the "id" string extra.
        assertEquals("301", manage.getStringExtra("id"));
    }

    /** A long press on a request offers to delete it; once agreed, the server drops it and the list empties. */
    @Test
    public void deletesARequestOnLongPress() {
        RentalServer server = TestSupport.server();
        MainActivity main = openMyListings();
        row(main, 1, 0).performLongClick();
        Fragment requests = page(main, 1);
        // The confirmation is a child fragment of the requests page under the tag "delete", and it
        // exists only after the main looper has run, so the test waits for it.
        TestSupport.idleUntil(() -> requests.getChildFragmentManager().findFragmentByTag("delete") != null);
        requests.getChildFragmentManager().findFragmentByTag("delete").getView().findViewById(R.id.tv_ok).performClick();
        // The row count drops to 0 only after the delete has gone through and the adapter has been
        // refreshed.
        TestSupport.idleUntil(() -> rows(main, 1) == 0);
        assertEquals(View.VISIBLE, requests.getView().findViewById(R.id.empty_layout).getVisibility());
        // The store is read while holding its monitor, as every store access in these tests is.
        synchronized (server.store) {
            assertFalse(server.store.listingRequests.containsKey("301"));
        }
    }

    /** Carol's My Listings tab, both pages loaded, on the requests page. */
    static MainActivity openMyListings() {
        TestSupport.logIn("carol@example.com", "carol123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_listings_radio).performClick();
        // Waiting for exactly two rows on page 0 proves that Carol's approved listings have loaded
        // before the pager is turned.
        TestSupport.idleUntil(() -> rows(main, 0) == 2);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestSupport.idleUntil(() -> rows(main, 1) == 1);
        return main;
    }

    static Fragment page(MainActivity main, int page) {
        // The adapter is cast to ListingsPagerAdapter so that it can be asked for the fragment at
        // an index: 0 for listings and 1 for requests.
        return ((ListingsPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(page);
    }

    static int rows(MainActivity main, int page) {
        View view = page(main, page).getView();
        // It returns -1 while the page has no view yet, so wait conditions such as "== 1" or "==
        // 0" stay false instead of throwing.
        return view == null ? -1 : ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    static View row(MainActivity main, int page, int position) {
        return TestSupport.row(page(main, page).getView().findViewById(R.id.recyclerview), position);
    }
}
