/*
 * Robolectric test of the feedback screen against the test server. A logged-in user first sends
 * with an empty field, then sends real text and waits for the "Sent" toast. The test then checks
 * that the field was cleared and that the server store holds exactly that one entry with the
 * user's id.
 */
package com.cyvavia.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackReachesTheServerAndTheFieldClears() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("Help & feedback", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        EditText text = screen.findViewById(R.id.edit_text);

        // An empty field sends nothing.
        screen.findViewById(R.id.btn_send).performClick();
        // Idling the main looper lets any posted toast appear before the test checks that none was
        // shown.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        text.setText("The map does not open on my phone.");
        screen.findViewById(R.id.btn_send).performClick();
        // Sending goes through the server, so the test waits for the toast text instead of
        // asserting at once.
        TestSupport.idleUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text.getText().toString());
        // The store is read while holding its own lock, as the other tests here do.
        synchronized (server.store) {
            assertEquals(1, server.store.feedback.size());
            assertEquals("The map does not open on my phone.", server.store.feedback.get(0).get("content").getAsString());
            // "1" is the user_id the server records for the account logged in above.
            assertEquals("1", server.store.feedback.get(0).get("user_id").getAsString());
        }
    }
}
