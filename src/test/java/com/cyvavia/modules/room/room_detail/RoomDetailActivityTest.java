/*
 * Drives RoomDetailActivity under Robolectric against the listings of the RentalServer from
 * TestSupport.server(), which every test calls first. Most tests open a listing by id through
 * open(), which returns once the title has text. They then either read the screen's fields or
 * click a section and take the started activity with TestSupport.openNext to check what it was
 * given. The favourite tests tap the toolbar's heart item and watch both its icon and the store's
 * wish lists. The sign-in tests follow the saved return id from the detail screen to MainActivity.
 */
package com.cyvavia.modules.room.room_detail;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivity;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.modules.map.MapActivity;
import com.cyvavia.modules.order.check_date.CheckDateActivity;
import com.cyvavia.modules.room.amenities.AmenitiesActivity;
import com.cyvavia.modules.room.cancellation_policy.CancellationPolicyActivity;
import com.cyvavia.modules.room.extra_services.ExtraServiceActivity;
import com.cyvavia.modules.room.gallery.GalleryActivity;
import com.cyvavia.modules.room.house_rules.HouseRulesActivity;
import com.cyvavia.modules.room.near_by_attractions.NearbyAttractionsActivity;
import com.cyvavia.modules.room.reviews.ReviewActivity;
import com.cyvavia.support.utils.SPUtils;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailActivityTest {

    /** Opens a listing as the home card, the wish list and the host's screens do: by its id. */
    static RoomDetailActivity open(String id) {
        // Only the id is passed; everything the tests assert afterwards is loaded for that id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("id", id);
        RoomDetailActivity activity = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        // A non-empty title stands for a finished listing load, since the later assertions read
        // fields filled from it.
        TestSupport.idleUntil(() -> activity.tvTitle.length() > 0);
        return activity;
    }

    /**
     * Text of the view with the given id inside the row at that position, e.g. the first discount
     * row's day threshold or percent.
     */
    static String rowText(RecyclerView list, int position, int id) {
        return text(TestSupport.row(list, position), id);
    }

    /**
     * Yields null when the toolbar menu has no like item, which previewsTheHostsOwnListingRequest
     * relies on.
     */
    private static MenuItem heart(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.activity_toolbar)).getMenu().findItem(R.id.like_action_btn);
    }

    /**
     * performIdentifierAction runs the item's action by id with flag 0, reaching the same handling
     * as a tap on it.
     */
    private static void tapHeart(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.activity_toolbar)).getMenu().performIdentifierAction(R.id.like_action_btn, 0);
    }

    /**
     * Reads listing 101 field by field; money is shown in USD, while percentages and times pass
     * through as stored.
     */
    @Test
    public void showsTheListingAsTheServerHoldsIt() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        // The indicator is one-based, position over photo count: the first of three photos reads
        // 1/3.
        assertEquals("1/3", a.indicator.getText().toString());
        assertEquals("ID: R101", a.shortId.getText().toString());
        assertEquals("Sunny loft near Bondi Beach", a.tvTitle.getText().toString());
        assertEquals("Loft", a.tvPropertyType.getText().toString());
        assertEquals("Entire home", a.tvRoomType.getText().toString());
        assertEquals("Carol", a.tvHostName.getText().toString());
        assertEquals("4 Guests, 2 Bathrooms", a.guestNumber.getText() + " " + a.tvGuestTitle.getText()
                + ", " + a.bathroomNumber.getText() + " " + a.tvBathRoomTitle.getText());
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        // 180 AUD a night, fees and deposit in the phone's currency (USD, 1.5 AUD to the dollar).
        assertEquals("USD $120", a.tvPrice.getText().toString().trim());
        // The nightly price works as 180 / 1.5 = 120; the extra-guest and deposit figures are
        // quotients that do not come out even, hence two decimals.
        assertEquals("Extra guest: $16.67 per person per night", a.tvExtraGuestPriceNumber.getText().toString());
        assertEquals("Deposit - pay at the property", a.tvDepositTitle.getText().toString());
        assertEquals("$133.33", a.tvDepositPrice.getText().toString());
        assertEquals("$40", a.tvCleaningPrice.getText().toString());
        // The tax is a percentage with two decimals and is not converted.
        assertEquals("10.00%", a.tvTaxFee.getText().toString());
        // Only the first discount row is checked, with its two text views joined by a space.
        assertEquals("Stays of 7 nights or more 10%", rowText(a.discountRecyclerView, 0, R.id.tv_more_than_days)
                + " " + rowText(a.discountRecyclerView, 0, R.id.tv_discount_percent));
        assertEquals("20%", a.tvRaisePercent.getText().toString());
        assertEquals("Bondi, Sydney, New South Wales, Australia", a.tvMapLocation.getText().toString());
        // The newest of its two reviews.
        assertEquals("(2)", a.tvReviewNumber.getText().toString());
        assertEquals("Bob: Great spot, a bit noisy on Saturday night.", a.tvReviewerName.getText() + ": " + a.tvReviewerContent.getText());
        // Check-in and check-out are separate views, joined here with a dash.
        assertEquals("15:00-10:00", a.tvCheckinTime.getText() + "-" + a.tvCheckoutTime.getText());
        assertEquals("Cancellation policy: Flexible", text(a.cancellationPolicyItem, R.id.tv_title));
        assertEquals(View.VISIBLE, a.instantIcon.getVisibility());
        assertEquals(View.VISIBLE, a.extraServiceItem.getVisibility());
    }

    /**
     * The icon row holds at most five; the label beside it is the number of icons shown followed
     * by a plus, so six amenities give 5+ and three give 3+.
     */
    @Test
    public void showsAtMostFiveAmenityIconsAndCountsTheRest() {
        TestSupport.server();
        // Listing 103 has six amenities, all known to the app's amenities.json.
        RoomDetailActivity a = open("103");
        assertEquals(5, a.amenitiesContainer.getChildCount());
        assertEquals("5+", a.amenitiesNum.getText().toString());
        // Listing 102 has three.
        a = open("102");
        assertEquals(3, a.amenitiesContainer.getChildCount());
        assertEquals("3+", a.amenitiesNum.getText().toString());
    }

    /**
     * Needs a signed-in user. The store's wish list keyed "1" is the one holding 102 for Alice, so
     * seeing it empty and then refilled shows each tap reached the server.
     */
    @Test
    public void unfavouritesTheListingAndFavouritesItAgain() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Listing 102 is on Alice's wish list.
        RoomDetailActivity a = open("102");
        // The heart's state comes in asynchronously, so the icon's source resource is polled:
        // favorite_active for a saved listing, favorite otherwise.
        TestSupport.idleUntil(() -> shadowOf(heart(a).getIcon()).getCreatedFromResId() == R.mipmap.favorite_active);
        tapHeart(a);
        // Both the server's list and the icon are awaited, since one can change before the other.
        TestSupport.idleUntil(() -> server.store.wishLists.get("1").isEmpty());
        TestSupport.idleUntil(() -> shadowOf(heart(a).getIcon()).getCreatedFromResId() == R.mipmap.favorite);

        tapHeart(a);
        TestSupport.idleUntil(() -> server.store.wishLists.get("1").contains("102"));
        TestSupport.idleUntil(() -> shadowOf(heart(a).getIcon()).getCreatedFromResId() == R.mipmap.favorite_active);
    }

    /**
     * Without a session the tap starts AuthHomeActivity, and the printed wish lists still hold 102
     * in one and 101, 103 in the other, so nothing was written.
     */
    @Test
    public void aLoggedOutFavouriteLeadsToSignIn() {
        RentalServer server = TestSupport.server();
        RoomDetailActivity a = open("101");
        tapHeart(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[[102], [101, 103]]", server.store.wishLists.values().toString());
    }

    @Test
    public void countsThePhotosAndOpensTheTappedOneFullScreen() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        // Moving the pager to index 1 without animation updates the indicator to 2/3.
        a.viewPager.setCurrentItem(1, false);
        assertEquals("2/3", a.indicator.getText().toString());

        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other children are neighbouring pages kept in the pager.
        View page = null;
        for (int i = 0; i < a.viewPager.getChildCount(); i++) {
            View child = a.viewPager.getChildAt(i);
            if (child.getLeft() == a.viewPager.getScrollX()) page = child;
        }
        // If no child matched, page is still null and this click throws.
        page.performClick();
        GalleryActivity gallery = TestSupport.openNext(a, GalleryActivity.class);
        // The gallery opens at the tapped photo, so its own indicator also reads 2/3, and it gets
        // all three entries in picList.
        assertEquals("2/3", text(gallery.getWindow().getDecorView(), R.id.indicator));
        assertEquals(3, gallery.getIntent().getStringArrayListExtra("picList").size());
    }

    /**
     * The full list puts one title row before the five amenity rows, so position 4 holds the
     * fourth amenity, Washing machine.
     */
    @Test
    public void listsAllAmenitiesByTheirLocalNames() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        a.amenitiesLayout.performClick();
        AmenitiesActivity amenities = TestSupport.openNext(a, AmenitiesActivity.class);
        RecyclerView rows = amenities.findViewById(R.id.amenitiesRecycler);
        // A title row, then Wi-Fi, Kitchen, TV, Washing machine and Heating.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Washing machine", rowText(rows, 4, R.id.name));
    }

    /**
     * Ten copies of review 202, with ids 90 to 99 and contents Stay 0 to Stay 9, join the
     * listing's two reviews for twelve in all.
     */
    @Test
    public void pagesThroughAllReviewsOfTheListing() {
        RentalServer server = TestSupport.server();
        // The store is changed under its own monitor, the lock
        // aCheckBeforeTheListingArrivesOpensNothing holds to keep the listing from arriving.
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                // deepCopy keeps each added review apart from 202 and from the others, so setting
                // id and content changes only that copy.
                JsonObject review = server.store.reviews.get("202").deepCopy();
                review.addProperty("id", "9" + i);
                review.addProperty("content", "Stay " + i);
                server.store.reviews.put("9" + i, review);
            }
        }
        RoomDetailActivity a = open("101");
        assertEquals("(12)", a.tvReviewNumber.getText().toString());
        a.findViewById(R.id.tv_read_all_reviews).performClick();
        ReviewActivity reviews = TestSupport.openNext(a, ReviewActivity.class);
        RecyclerView rows = reviews.findViewById(R.id.recyclerview);
        // Twelve adapter items are the header, the first page of ten reviews and the footer.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 12);

        // A header, the first ten, and the footer; scrolling to the end loads the last two.
        rows.smoothScrollToPosition(11);
        // smoothScrollToPosition(11) aims at the footer; idling two seconds of main-looper time
        // lets the smooth scroll run to the end so the next page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // Fourteen items are the header, all twelve reviews and the footer.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 14);
        rows.scrollToPosition(0);
        // Back at the top, the header row repeats the total of 12.
        assertEquals("(12)", rowText(rows, 0, R.id.tv_review_number));
    }

    @Test
    public void showsTheHouseRules() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        a.houseRuleItem.performClick();
        HouseRulesActivity rules = TestSupport.openNext(a, HouseRulesActivity.class);
        View page = rules.getWindow().getDecorView();
        // Four text views are joined with spaces so one assertion covers check-in, check-out,
        // minimum and maximum stay.
        assertEquals("15:00 10:00 2 nights 30 nights", text(page, R.id.tv_check_in) + " " + text(page, R.id.tv_check_out)
                + " " + text(page, R.id.tv_min_stay) + " " + text(page, R.id.tv_max_stay));
        ViewGroup ruleRows = rules.findViewById(R.id.container);
        assertEquals(2, ruleRows.getChildCount());
        // The container holds two rule rows; the second is the one checked.
        assertEquals("No parties or events", text(ruleRows.getChildAt(1), R.id.name));
        assertEquals("Please rinse sand off at the outdoor shower.", text(page, R.id.tv_more_rules));
    }

    @Test
    public void showsTheCancellationPolicy() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        a.cancellationPolicyItem.performClick();
        CancellationPolicyActivity policy = TestSupport.openNext(a, CancellationPolicyActivity.class);
        View content = policy.findViewById(R.id.toolbar_content);
        assertEquals("Cancellation policy: Flexible", text(content, R.id.title));
        // Only the opening of the policy text is compared.
        assertTrue(text(content, R.id.content).startsWith("Cancel up to 24 hours"));
    }

    @Test
    public void showsTheNearbyAttractions() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        a.nearbyAttractionsItem.performClick();
        NearbyAttractionsActivity nearby = TestSupport.openNext(a, NearbyAttractionsActivity.class);
        ViewGroup names = nearby.findViewById(R.id.container);
        // Only the first three attraction rows are read, their names joined in order.
        assertEquals("Beach Supermarket Restaurants", text(names.getChildAt(0), R.id.name) + " "
                + text(names.getChildAt(1), R.id.name) + " " + text(names.getChildAt(2), R.id.name));
    }

    @Test
    public void showsTheExtraServices() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        a.extraServiceItem.performClick();
        ExtraServiceActivity services = TestSupport.openNext(a, ExtraServiceActivity.class);
        View row = ((ViewGroup) services.findViewById(R.id.container)).getChildAt(0);
        // Only the first service row is checked, its name and description joined with a colon.
        assertEquals("Airport pick-up: A driver meets you at arrivals.",
                text(row, R.id.tv_name) + ": " + text(row, R.id.tv_description));
    }

    /**
     * The tap goes through the decor view as real down and up events, so the view hierarchy routes
     * it to whatever lies at that spot.
     */
    @Test
    public void showsTheListingOnTheMap() {
        TestSupport.server();
        RoomDetailActivity a = open("101");
        // A finger on the map: scrolled into sight, pressed and lifted at its middle.
        View scroll = a.mapView;
        while (!(scroll instanceof ScrollView)) scroll = (View) scroll.getParent();
        // at holds the map's window x and y; scrolling by that y less 200 brings the map's top
        // near 200 px below the scroll view's top when it starts unscrolled, and the position is
        // read again because the scroll moved it.
        int[] at = new int[2];
        a.mapView.getLocationInWindow(at);
        scroll.scrollTo(0, at[1] - 200);
        a.mapView.getLocationInWindow(at);
        // The touch point is the centre of the map in window coordinates.
        float x = at[0] + a.mapView.getWidth() / 2f, y = at[1] + a.mapView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now; the up comes 50 ms later, with meta state 0.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        MapActivity map = TestSupport.openNext(a, MapActivity.class);
        // The map gets the listing's coordinates as double extras, compared within 1e-6.
        assertEquals(-33.8915, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(151.2767, map.getIntent().getDoubleExtra("longitude", 0), 1e-6);
        // The edit bar is gone when the map is opened from a room's details.
        assertEquals(View.GONE, map.findViewById(R.id.rl_edit_view).getVisibility());
    }

    @Test
    public void checksAvailabilityOnceLoggedIn() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        RoomDetailActivity a = open("104");
        // With a user logged in, the button opens CheckDateActivity for the same listing id.
        a.checkAvailabilityBtn.performClick();
        CheckDateActivity check = TestSupport.openNext(a, CheckDateActivity.class);
        assertEquals("104", check.getIntent().getStringExtra("id"));
    }

    /** While the listing is still on its way, a tap on "check availability" waits for it. */
    @Test
    public void aCheckBeforeTheListingArrivesOpensNothing() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("id", "104");
        RoomDetailActivity a;
        // Building the activity and clicking while this thread holds the store's monitor puts the
        // click before the listing can be served, so nothing is started.
        synchronized (server.store) {
            a = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
            a.checkAvailabilityBtn.performClick();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void reopensTheListingAfterSigningIn() {
        TestSupport.server();
        RoomDetailActivity a = open("104");
        a.checkAvailabilityBtn.performClick();
        // A logged-out check goes to sign-in and saves 104 under return_room_detail_id.
        assertEquals(AuthHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("104", SPUtils.get(a, "return_room_detail_id", ""));

        // Signing in ends with the home screen, which takes the listing up again.
        TestSupport.logIn("carol@example.com", "carol123");
        // On setup MainActivity reads the saved id, starts RoomDetailActivity for it and empties
        // the key; because SPUtils.get falls back to "", the last assertion holds whether the key
        // is emptied or removed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("id"));
        assertEquals("", SPUtils.get(main, "return_room_detail_id", ""));
    }

    @Test
    public void previewsTheHostsOwnListingRequest() {
        TestSupport.server();
        TestSupport.logIn("david@example.com", "david123");
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), ManageListingActivity.class).putExtra("id", "302");
        ManageListingActivity editor = Robolectric.buildActivity(ManageListingActivity.class, manage).setup().get();
        // The preview button is clicked again inside the poll until an activity is queued; peek
        // leaves that intent in place for openNext to take.
        TestSupport.idleUntil(() -> {
            editor.findViewById(R.id.btn_preview).performClick();
            return shadowOf(editor).peekNextStartedActivity() != null;
        });
        RoomDetailActivity a = TestSupport.openNext(editor, RoomDetailActivity.class);
        assertEquals("Tea-field cabin in Longjing", a.tvTitle.getText().toString());
        assertEquals("David", a.tvHostName.getText().toString());
        // Only the digits of the price are checked.
        assertTrue(a.tvPrice.getText().toString().contains("380"));
        // A preview has no booking button and no like item, so heart returns null.
        assertEquals(View.GONE, a.checkAvailabilityBtn.getVisibility());
        assertNull(heart(a));
    }
}
