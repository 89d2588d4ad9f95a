/*
 * Opens a listing's detail screen and taps its host to reach the host profile. From there the
 * tests check the profile's fields, reviews and listing strip, the screen of all the host's
 * reviews, and the screen of all the host's listings, where one listing is added to the user's
 * wish list. openHostOf101 does the navigation shared by all three tests and waits until the host
 * name is filled, so each test can read the profile's views directly.
 */
package com.cyvavia.modules.room.host;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class HostProfileActivityTest {

    /** Opens Carol's listing 101 and taps its host. */
    private static HostProfileActivity openHostOf101() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("id", "101");
        RoomDetailActivity room = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        // The detail screen fills the host name from the server, and the test waits for it before
        // tapping the host layout.
        TestSupport.idleUntil(() -> text(room.getWindow().getDecorView(), R.id.tv_host_name).equals("Carol"));
        room.findViewById(R.id.host_layout).performClick();
        HostProfileActivity host = TestSupport.openNext(room, HostProfileActivity.class);
        TestSupport.idleUntil(() -> host.tvHostName.length() > 0);
        return host;
    }

    @Test
    public void showsTheHostOfTheListing() {
        TestSupport.server();
        HostProfileActivity host = openHostOf101();
        // The profile is opened with the host's user id 3, not the listing's id.
        assertEquals("3", host.getIntent().getStringExtra("id"));
        assertEquals("Carol", host.tvHostName.getText().toString());
        assertEquals("I host two places near the beach and the city.", host.expandableTextview.getText().toString());
        assertEquals("en", host.tvLanguage.getText().toString());
        // getCreatedFromResId confirms that the drawable set on the e-mail icon is the verify icon
        // resource.
        assertEquals(R.mipmap.verify_icon, shadowOf(host.emailIcon.getDrawable()).getCreatedFromResId());
        // Three reviews of her two listings, the newest first.
        assertEquals("(3)", host.tvReviewNumber.getText().toString());
        assertEquals("Bob: Great spot, a bit noisy on Saturday night.", host.tvName.getText() + ": " + host.tvContent.getText());
        // The join date is checked only by its shape: "Joined in", a month word and a year.
        assertTrue(host.tvJoined.getText().toString(), host.tvJoined.getText().toString().matches("Joined in \\w+ 20\\d\\d"));
        assertEquals(2, host.recyclerView.getAdapter().getItemCount());
        // With only two listings nothing lies beyond the strip, so the more link stays hidden.
        assertEquals(View.GONE, host.tvMore.getVisibility());
    }

    @Test
    public void readsAllReviewsOfTheHost() {
        TestSupport.server();
        HostProfileActivity host = openHostOf101();
        host.tvReadAllReviews.performClick();
        HostAllReviewActivity reviews = TestSupport.openNext(host, HostAllReviewActivity.class);
        RecyclerView rows = reviews.findViewById(R.id.recyclerview);
        // A header with the rounded average (5, 4, 4) and the count, three reviews, a footer.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("(3)", text(TestSupport.row(rows, 0), R.id.tv_review_number));
        assertEquals("Clean room and a kind host.", text(TestSupport.row(rows, 3), R.id.tv_content));
    }

    @Test
    public void listsAllListingsOfTheHostAndFavouritesOne() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Carol lists two more places; the profile shows a strip of the first three.
        synchronized (server.store) {
            for (String id : new String[]{"105", "106"}) {
                // Each copy takes listing 102's record with a new id and title, so it belongs to
                // the same host.
                JsonObject copy = server.store.listings.get("102").deepCopy();
                copy.addProperty("id", id);
                copy.addProperty("title", "Room " + id);
                server.store.listings.put(id, copy);
            }
        }
        HostProfileActivity host = openHostOf101();
        // The host now has four listings, but the strip holds three and the more link appears.
        assertEquals(3, host.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.tvMore.getVisibility());

        host.tvMore.performClick();
        HostListingsActivity listings = TestSupport.openNext(host, HostListingsActivity.class);
        RecyclerView rows = listings.findViewById(R.id.recyclerview);
        // Five rows are expected for the host's four listings, and row 3 holds the added Room 106.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("Room 106", text(TestSupport.row(rows, 3), R.id.tv_room_title));

        TestSupport.row(rows, 3).findViewById(R.id.iv_like).performClick();
        // Tapping the heart adds 106 to the wish list of the logged-in user, whose id is 1 and
        // under which the store keeps that list.
        TestSupport.idleUntil(() -> server.store.wishLists.get("1").contains("106"));
    }
}
