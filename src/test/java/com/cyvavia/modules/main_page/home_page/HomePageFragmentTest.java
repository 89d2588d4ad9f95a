/*
 * Robolectric tests of the home feed, the main activity's first tab, run against the rental
 * server. The open helper builds the activity, keeps the feed in fields and waits for its five
 * items. The row helper scrolls a position into view and steps frames until its view holder
 * exists. The icon helper reports the mipmap a heart was created from, so wish-list state is
 * checked by resource id. pullDown sends a synthetic drag that triggers a refresh; tests cover the
 * greeting, refresh, paging, the wish list, the sign-in redirect and the feed's links.
 */
package com.cyvavia.modules.main_page.home_page;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.SearchingHistoryManager;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.modules.search.SearchActivity;
import com.cyvavia.modules.search.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    private MainActivity main;
    private RecyclerView feed;

    /** Opens the app's main page, whose first tab is the home feed, and waits for the feed. */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = main.findViewById(R.id.rvHomePage);
        // featured cities, listings 101, 103 and 104, the footer
        TestSupport.idleUntil(() -> feed.getAdapter().getItemCount() == 5);
    }

    /** The view of a row, scrolled into sight. */
    private View row(int position) {
        feed.scrollToPosition(position);
        // A holder exists only for a row that has been laid out, so frames are stepped after
        // scrolling until it appears.
        TestSupport.framesUntil(main, () -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View card) {
        // The heart's state is read as the resource id its drawable was built from: favorite or
        // favorite_active.
        return shadowOf(((ImageView) card.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    /** The user's finger drags the feed down from its top and lets go. */
    private void pullDown() {
        View pull = main.findViewById(R.id.refreshView);
        // Every event shares one timestamp; the finger goes down at y 10 and moves in 20-pixel
        // steps from 30 to 410, a 400-pixel pull.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
    }

    @Test
    public void feedGreetsTheUserRefreshesAndLoadsMore() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        open();
        // The greeting text carries a trailing comma and space after the first name.
        assertEquals("Hi Alice, ", text(main.getWindow().getDecorView(), R.id.tv_nick_name));
        ViewPager cities = row(0).findViewById(R.id.vpContentPager);
        assertEquals(4, cities.getAdapter().getCount());
        assertEquals("Sydney", text(cities.getChildAt(0), R.id.tvCardTitle));
        View card = row(1);
        assertEquals("Sunny loft near Bondi Beach", text(card, R.id.tv_room_title));
        // The location line is the city followed by a slash.
        assertEquals("Sydney/", text(card, R.id.tv_location));

        synchronized (server.store) {
            // The title is changed on the server only, so the new text can reach the card only
            // through the refresh.
            server.store.listings.get("101").addProperty("title", "Sunny loft, freshly painted");
        }
        pullDown();
        TestSupport.framesUntil(main, () -> "Sunny loft, freshly painted".equals(text(row(1), R.id.tv_room_title)));

        // Scrolled to its end, the feed asks for the listings after the featured ones.
        feed.smoothScrollToPosition(4);
        // Reaching the footer loads one more listing, taking the count from 5 to 6.
        TestSupport.framesUntil(main, () -> feed.getAdapter().getItemCount() == 6);
        View more = row(4);
        assertEquals("Quiet room in Surry Hills", text(more, R.id.tv_room_title));
        // The added listing's heart is already active, so the card reflects a listing that is on
        // Alice's wish list.
        assertEquals(R.mipmap.favorite_active, icon(more));
    }

    @Test
    public void theHeartAddsTheListingToTheWishListAndTakesItOut() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        open();
        View card = row(1);
        assertEquals(R.mipmap.favorite, icon(card));
        card.findViewById(R.id.iv_like).performClick();
        TestSupport.idleUntil(() -> icon(row(1)) == R.mipmap.favorite_active);
        synchronized (server.store) {
            // Liking adds listing 101 to the server's wish list under key "1", and liking again
            // removes it.
            assertTrue(server.store.wishLists.get("1").contains("101"));
        }
        row(1).findViewById(R.id.iv_like).performClick();
        TestSupport.idleUntil(() -> icon(row(1)) == R.mipmap.favorite);
        synchronized (server.store) {
            assertFalse(server.store.wishLists.get("1").contains("101"));
        }
    }

    @Test
    public void loggedOutTheFeedShowsWithoutGreetingAndTheHeartLeadsToTheSignInHub() {
        TestSupport.server();
        open();
        // Logged out, the greeting is empty and the heart leads to the sign-in hub instead of
        // changing any list.
        assertEquals("", text(main.getWindow().getDecorView(), R.id.tv_nick_name));
        row(1).findViewById(R.id.iv_like).performClick();
        TestSupport.openNext(main, AuthHomeActivity.class);
    }

    @Test
    public void aFeaturedCityOpensItsSearchAndIsRemembered() {
        TestSupport.server();
        open();
        ViewPager cities = row(0).findViewById(R.id.vpContentPager);
        cities.getChildAt(0).performClick();
        SearchResultActivity result = TestSupport.openNext(main, SearchResultActivity.class);
        assertEquals("Sydney, New South Wales, Australia", result.getIntent().getStringExtra("key"));
        // The city's full name is both the search key passed on and the newest entry in the search
        // history.
        assertEquals("Sydney, New South Wales, Australia", SearchingHistoryManager.loadAll().get(0).getKey());
    }

    @Test
    public void aListingCardOpensTheListing() {
        TestSupport.server();
        open();
        row(2).performClick();
        // Row 2 is listing 103, whose id goes to the room page as the "id" extra.
        assertEquals("103", TestSupport.openNext(main, RoomDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void theSearchBarOpensTheSearch() {
        TestSupport.server();
        open();
        main.findViewById(R.id.next_trip_layout).performClick();
        TestSupport.openNext(main, SearchActivity.class);
    }
}
