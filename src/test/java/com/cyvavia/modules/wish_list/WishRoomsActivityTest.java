/*
 * Tests the wish list screen against the RentalServer from TestSupport. open waits for the
 * expected row count, favourite cards plus the footer, and then lays the list out 1920 pixels
 * tall. Only after that layout does findViewHolderForAdapterPosition return holders, which card
 * depends on. heart reads the drawable resource of the first card's like icon, so a test can tell
 * the active heart from the plain one. The tests cover listing, the empty layout, removing and
 * re-adding a favourite (checked in the server store and in the icon), a refresh after the
 * server's list was cleared, and opening a favourite's room page.
 */
package com.cyvavia.modules.wish_list;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class WishRoomsActivityTest {

    /** Opens the favourites and waits for the given number of rows (cards and the footer). */
    private static WishRoomsActivity open(int rows) {
        WishRoomsActivity activity = Robolectric.buildActivity(WishRoomsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        // RecyclerView binds no holders until it is laid out, and card would get null for every
        // position without this.
        TestSupport.laidOut(list, 1920);
        return activity;
    }

    private static View card(WishRoomsActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int heart(WishRoomsActivity activity) {
        ImageView like = card(activity, 0).findViewById(R.id.iv_like);
        // The check compares the resource the drawable was created from instead of its pixels.
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheFavourites() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Two rows: one favourite card and the footer.
        WishRoomsActivity activity = open(2);
        View card = card(activity, 0);
        assertEquals("Quiet room in Surry Hills", text(card, R.id.tv_room_title));
        // The three labels are joined so one check covers them, and the slashes must come from the
        // views' own text.
        assertEquals("Sydney/House/Private room", text(card, R.id.tv_location) + text(card, R.id.tv_property_type)
                + text(card, R.id.tv_room_type));
        assertEquals(R.mipmap.favorite_active, heart(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void showsTheEmptyLayoutWithoutFavourites() {
        TestSupport.server();
        // This account has no favourites, so the empty layout is expected to become visible.
        TestSupport.logIn("carol@example.com", "carol123");
        WishRoomsActivity activity = Robolectric.buildActivity(WishRoomsActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void removesAFavouriteAndAddsItBack() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        WishRoomsActivity activity = open(2);
        card(activity, 0).findViewById(R.id.iv_like).performClick();
        // The wish list of user "1" becomes empty, so this room was the only favourite; only then
        // does the heart turn plain.
        TestSupport.idleUntil(() -> server.store.wishLists.get("1").isEmpty());
        TestSupport.idleUntil(() -> heart(activity) == R.mipmap.favorite);

        // A second click on the same card adds room 102 back, and the heart turns active again.
        card(activity, 0).findViewById(R.id.iv_like).performClick();
        TestSupport.idleUntil(() -> server.store.wishLists.get("1").contains("102"));
        TestSupport.idleUntil(() -> heart(activity) == R.mipmap.favorite_active);
    }

    /** A pull-down after the last favourite went elsewhere leaves no stale card. */
    @Test
    public void aRefreshWithoutFavouritesLeavesNoCards() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        WishRoomsActivity activity = open(2);
        synchronized (server.store) {
            // The list is cleared on the server under the store's lock, so the screen keeps its
            // old card until the pull.
            server.store.wishLists.get("1").clear();
        }
        TestSupport.pullDown(activity.refreshView);
        TestSupport.idleUntil(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // A count of 0 means the footer row went away as well.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void opensAFavourite() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        WishRoomsActivity activity = open(2);
        card(activity, 0).performClick();
        RoomDetailActivity room = TestSupport.openNext(activity, RoomDetailActivity.class);
        // The room page fills in after it opens, so the test waits until its short id reads "ID:
        // R102".
        TestSupport.idleUntil(() -> text(room.getWindow().getDecorView(), R.id.short_id).equals("ID: R102"));
    }
}
