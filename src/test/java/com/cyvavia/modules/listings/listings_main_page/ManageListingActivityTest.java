package com.cyvavia.modules.listings.listings_main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.common_components.views.TextYesNoView;
import com.cyvavia.modules.listings.policy_and_rules.ListingCancellationPolicyActivity;
import com.cyvavia.modules.listings.policy_and_rules.ListingHouseRulesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ManageListingActivityTest {

    /**
     * With no request in editing (David's one is in review) the hub starts a new, empty one;
     * its first row sets the property and room type.
     */
    @Test
    public void startsANewRequestWhenNoneIsInEditing() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("david@example.com", "david123");
        ManageListingActivity hub = Robolectric.buildActivity(ManageListingActivity.class).setup().get();
        TestSupport.idleUntil(() -> checked(hub, R.id.item_cancellation_policy));
        assertFalse(checked(hub, R.id.item_house_desc) || checked(hub, R.id.item_address) || checked(hub, R.id.item_price));
        assertEquals("4", field(server, "1001", "host_id"));
        assertEquals("EDITING", field(server, "1001", "listing_request_status"));

        hub.findViewById(R.id.item_accommodation).performClick();
        TestSupport.pick(hub, "Villa");
        TestSupport.pick(hub, hub.getString(R.string.room_type_private_room));
        TestSupport.idleUntil(() -> "PRIVATE_ROOM".equals(field(server, "1001", "room_type")));
        assertEquals("4", field(server, "1001", "property_type_id"));
    }

    /**
     * The request in editing is continued and goes to review only once complete; a copy of an
     * approved listing goes at once, and the server's approval updates that listing.
     */
    @Test
    public void continuesTheRequestInEditingAndSubmitsOnlyWhenComplete() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("carol@example.com", "carol123");
        ManageListingActivity hub = Robolectric.buildActivity(ManageListingActivity.class).setup().get();
        TestSupport.idleUntil(() -> checked(hub, R.id.item_address));
        hub.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The description is missing.\nThe photo urls is missing.", ShadowToast.getTextOfLatestToast());
        assertEquals("EDITING", field(server, "301", "listing_request_status"));

        ManageListingActivity copy = open("listing_id", "101");
        TestSupport.idleUntil(() -> checked(copy, R.id.item_photos));
        copy.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(copy::isFinishing);
        assertEquals(copy.getString(R.string.ListingRequestSubmitted), ShadowToast.getTextOfLatestToast());
        assertEquals("AUDITING", field(server, "1001", "listing_request_status"));
        assertEquals("101", server.approveListingRequest("1001"));
    }

    /** The policy picked is saved on the request. */
    @Test
    public void savesTheCancellationPolicy() {
        RentalServer server = TestSupport.server();
        ManageListingActivity hub = hub();
        ListingCancellationPolicyActivity policy = editor(hub, R.id.item_cancellation_policy, ListingCancellationPolicyActivity.class);
        ViewGroup list = policy.findViewById(R.id.item_container);
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
        policy.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(policy, hub);
        TestSupport.idleUntil(() -> "3".equals(field(server, "301", "cancellation_policy_id")));
    }

    /** The house rules switched on and off are saved on the request. */
    @Test
    public void savesTheHouseRules() {
        RentalServer server = TestSupport.server();
        ManageListingActivity hub = hub();
        ListingHouseRulesActivity rules = editor(hub, R.id.item_house_rules, ListingHouseRulesActivity.class);
        ViewGroup rows = rules.findViewById(R.id.item_container);
        TestSupport.idleUntil(() -> rows.getChildCount() == 5);
        ((TextYesNoView) rows.getChildAt(0)).inactiveImageView.performClick();
        ((TextYesNoView) rows.getChildAt(1)).activeImageView.performClick();
        ((TextYesNoView) rows.getChildAt(3)).activeImageView.performClick();
        rules.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(rules, hub);
        TestSupport.idleUntil(() -> "[\"2\",\"4\"]".equals(field(server, "301", "house_rule_ids")));
    }

    /** Opens the hub on a request ("id") or on a copy of an approved listing ("listing_id"). */
    static ManageListingActivity open(String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageListingActivity.class).putExtra(key, id);
        return Robolectric.buildActivity(ManageListingActivity.class, intent).setup().get();
    }

    /** Carol's hub of her request 301. */
    public static ManageListingActivity hub() {
        TestSupport.logIn("carol@example.com", "carol123");
        return open("id", "301");
    }

    /** Taps a row of the hub once the request is there, and opens the editor it starts. */
    public static <T extends Activity> T editor(ManageListingActivity hub, int row, Class<T> screen) {
        TestSupport.idleUntil(() -> {
            hub.findViewById(row).performClick();
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        return TestSupport.openNext(hub, screen);
    }

    static boolean checked(ManageListingActivity hub, int row) {
        return ((ListingItemView) hub.findViewById(row)).checkMark.getVisibility() == View.VISIBLE;
    }

    /** A field of a listing request as the server holds it. */
    public static String field(RentalServer server, String requestId, String key) {
        synchronized (server.store) {
            JsonObject r = server.store.listingRequests.get(requestId);
            return r.get(key).isJsonPrimitive() ? r.get(key).getAsString() : r.get(key).toString();
        }
    }
}
