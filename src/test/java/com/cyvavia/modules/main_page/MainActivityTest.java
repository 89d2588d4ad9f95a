/*
 * Robolectric tests of the main activity's navigation drawer. They cover the header, host and
 * guest switching, items that change the content tab or start a screen, redirection while logged
 * out, and a double back press to exit. The tap helper opens the drawer from the toolbar's home
 * item, advances frames until the drawer reports open, clicks a view inside navigatorview and
 * drains the main looper. Host state is checked in the cyvavia_prefs shared preferences, where
 * is_host and drawer_switch_to_host are stored.
 */
package com.cyvavia.modules.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.feedback.FeedBackActivity;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivity;
import com.cyvavia.modules.policy.PrivacyPolicyAndQAActivity;
import com.cyvavia.modules.profile.ProfileEditActivity;
import com.cyvavia.modules.settings.SettingsActivity;
import com.cyvavia.modules.voucher.ValidVoucherActivity;
import com.cyvavia.modules.wish_list.WishRoomsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the drawer from the toolbar's menu button and taps one of its items. */
    private static void tap(MainActivity main, int id) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        // Clicks land only on an open drawer, so frames are advanced until isNavigatorOpened
        // holds.
        TestSupport.framesUntil(main, main::isNavigatorOpened);
        drawer(main, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View drawer(MainActivity main, int id) {
        return main.findViewById(R.id.navigatorview).findViewById(id);
    }

    private static boolean shows(MainActivity main, int id) {
        return drawer(main, id).getVisibility() == View.VISIBLE;
    }

    private static SharedPreferences prefs(Activity screen) {
        // Mode 0 is Context.MODE_PRIVATE.
        return screen.getSharedPreferences("cyvavia_prefs", 0);
    }

    @Test
    public void drawerHeaderShowsTheUserFromTheServerAndAHostSwitchesModes() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("carol@example.com", "carol123");
        synchronized (server.store) {
            // The name is changed in the store before the activity starts, so a header reading
            // "Carol N." shows that the drawer took it from the server.
            server.store.users.get("3").getAsJsonObject("user_info").addProperty("display_name", "Carol N.");
        }
        MainActivity main = start();
        // The header's name and the switch both load after start, and the switch only shows for a
        // host.
        TestSupport.idleUntil(() -> shows(main, R.id.switch_view)
                && "Carol N.".equals(((TextView) drawer(main, R.id.nameView)).getText().toString()));
        // A host has the switch instead of the listMySpace item.
        assertFalse(shows(main, R.id.listMySpace));
        assertTrue(prefs(main).getBoolean("is_host", false));

        tap(main, R.id.switch_view);
        // Switching to host mode lands on the "requests" tab and swaps the drawer's layouts and
        // the switch label.
        assertEquals("requests", main.getCurrentContentTab());
        assertTrue(shows(main, R.id.host_layout));
        assertFalse(shows(main, R.id.guest_layout));
        assertEquals("Switch to travelling", ((TextView) drawer(main, R.id.switch_view)).getText().toString());
        tap(main, R.id.my_listings_radio);
        assertEquals("mylistings", main.getCurrentContentTab());

        tap(main, R.id.switch_view);
        assertEquals("homePage", main.getCurrentContentTab());
        assertTrue(shows(main, R.id.guest_layout));
        // Switching back to travelling stores false for drawer_switch_to_host; the default of true
        // makes the check fail if the key is missing.
        assertFalse(prefs(main).getBoolean("drawer_switch_to_host", true));
    }

    @Test
    public void theHostSwitchShowsOnlyForAHost() {
        TestSupport.server();
        MainActivity guest = start();
        // While logged out the login layout is hidden, the profile button invites the user to log
        // in and no switch shows.
        assertFalse(shows(guest, R.id.login_layout));
        assertEquals("Log in / Sign up", ((TextView) drawer(guest, R.id.profile_btn)).getText().toString());
        assertFalse(shows(guest, R.id.switch_view));

        TestSupport.logIn("alice@example.com", "alice123");
        MainActivity alice = start();
        // is_host is written only once the user has loaded, so the test waits for the key, and the
        // default of true makes the false check meaningful.
        TestSupport.idleUntil(() -> prefs(alice).contains("is_host"));
        assertFalse(prefs(alice).getBoolean("is_host", true));
        assertFalse(shows(alice, R.id.switch_view));
        assertTrue(shows(alice, R.id.listMySpace));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTabs() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        MainActivity main = start();
        tap(main, R.id.messageView);
        assertEquals("messages", main.getCurrentContentTab());
        tap(main, R.id.tripsView);
        assertEquals("trips", main.getCurrentContentTab());
        tap(main, R.id.homePageView);
        assertEquals("homePage", main.getCurrentContentTab());

        tap(main, R.id.profile_btn);
        TestSupport.openNext(main, ProfileEditActivity.class);
        tap(main, R.id.wishListView);
        TestSupport.openNext(main, WishRoomsActivity.class);
        tap(main, R.id.voucherView);
        // The voucher screen is told it came from the drawer with a boolean extra.
        assertTrue(TestSupport.openNext(main, ValidVoucherActivity.class).getIntent().getBooleanExtra("from_drawer", false));
        tap(main, R.id.settingsView);
        TestSupport.openNext(main, SettingsActivity.class);
        tap(main, R.id.help_view);
        TestSupport.openNext(main, FeedBackActivity.class);
        tap(main, R.id.privacy_view);
        // Privacy and Q&A open the same activity, told apart by from_where: 1 for privacy and 2
        // for Q&A.
        assertEquals(1, TestSupport.openNext(main, PrivacyPolicyAndQAActivity.class).getIntent().getIntExtra("from_where", 0));
        tap(main, R.id.qa_view);
        assertEquals(2, TestSupport.openNext(main, PrivacyPolicyAndQAActivity.class).getIntent().getIntExtra("from_where", 0));
        tap(main, R.id.listMySpace);
        TestSupport.openNext(main, ManageListingActivity.class);
    }

    @Test
    public void loggedOutTheMemberItemsLeadToTheSignInHub() {
        TestSupport.server();
        MainActivity main = start();
        // Each of these five items, trips included, opens the sign-in hub when logged out instead
        // of changing the tab.
        for (int id : new int[]{R.id.profile_btn, R.id.wishListView, R.id.voucherView, R.id.tripsView, R.id.listMySpace}) {
            tap(main, id);
            TestSupport.openNext(main, AuthHomeActivity.class);
        }
        assertEquals("homePage", main.getCurrentContentTab());
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsExits() throws InterruptedException {
        TestSupport.server();
        MainActivity main = start();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2.1 s lets the two-second window lapse, so the next press only shows the toast
        // again; the third press, within the window, finishes the activity.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
