/*
 * Robolectric test of the main activity's add-listing toolbar action on the My Listings tab. Carol
 * has an open request, so the action first shows an alert, and no activity starts until she
 * confirms. Alice goes straight on to ManageListingActivity. The openMyListings helper here only
 * taps the tab and drains the looper.
 */
package com.cyvavia.modules.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddListingTest {

    /** Adding a listing asks first when a request is already open, and goes straight on when none is. */
    @Test
    public void asksFirstWhileARequestIsOpen() {
        TestSupport.server();
        TestSupport.logIn("carol@example.com", "carol123");
        MainActivity carol = openMyListings();
        tapAdd(carol);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(carol.getString(R.string.HasEditingListingRequestAlert), shadowOf(ask).getMessage().toString());
        // Nothing may be started before the question is answered.
        assertNull(shadowOf(carol).peekNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button goes on and starts ManageListingActivity, just as when no request is
        // open.
        assertEquals(ManageListingActivity.class.getName(), shadowOf(carol).getNextStartedActivity().getComponent().getClassName());

        // Logging in again switches the user within the same test, and a fresh main activity is
        // built for Alice.
        TestSupport.logIn("alice@example.com", "alice123");
        MainActivity alice = openMyListings();
        tapAdd(alice);
        // Alice gets no dialog, and the start is waited for rather than expected at once after the
        // tap.
        TestSupport.idleUntil(() -> shadowOf(alice).peekNextStartedActivity() != null);
        assertEquals(ManageListingActivity.class.getName(), shadowOf(alice).getNextStartedActivity().getComponent().getClassName());
    }

    static MainActivity openMyListings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_listings_radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * performIdentifierAction runs the same handler as tapping the toolbar's right button.
     */
    static void tapAdd(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.activity_toolbar)).getMenu().performIdentifierAction(R.id.rightBtn, 0);
    }
}
