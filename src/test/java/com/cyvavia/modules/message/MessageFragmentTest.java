/*
 * Exercises the messages tab of MainActivity against the in-process RentalServer: the logged-out
 * prompt, the conversation list and the system notification list. openMessagesTab builds the main
 * screen, taps the messages item and selects the first tab, and list() digs the RecyclerView of
 * the shown tab out of the tab host, returning null while any part is missing so it can sit inside
 * TestSupport.idleUntil conditions. carolWrites appends a message from user 3 to conversation 401
 * in the store and is also used by ConversationDetailActivityTest; the screen only sees such a
 * message after PushDelegate.onMessage makes it reload.
 */
package com.cyvavia.modules.message;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Call;
import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /** Logged out, the messages tab shows the login prompt, which opens the sign-in hub. */
    @Test
    public void loggedOutTheMessagesTabAsksToLogIn() {
        // No login follows, so the tab shows the login layout and hides the tab host.
        TestSupport.server();
        MainActivity main = openMessagesTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.message_tabhost).getVisibility());
        main.findViewById(R.id.btn_login_or_signup).performClick();
        assertEquals(AuthHomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The conversations list the other party, the last message and its time as MM-dd HH:mm;
     * a pushed message reloads the list; a row opens the chat.
     */
    @Test
    public void listsConversationsAndReloadsOnPush() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        MainActivity main = openMessagesTab();
        // Exactly one row is awaited: the logged-in user is in conversation 401 only, and list()
        // may still be null on the first polls.
        TestSupport.idleUntil(() -> list(main) != null && list(main).getChildCount() == 1);
        RecyclerView list = list(main);
        View row = list.getChildAt(0);
        assertEquals("Carol", text(row, R.id.tv_name));
        assertEquals("Yes, the 333 bus stops right outside.", text(row, R.id.tv_last_message));
        long sent;
        synchronized (server.store) {
            JsonObject conversation = server.store.conversations.get("401");
            // Index 1 is the later of the two seeded messages, the one the row shows as the last
            // message.
            sent = conversation.getAsJsonArray("messages").get(1).getAsJsonObject()
                    .getAsJsonObject("created_at").get("timestamp").getAsLong();
        }
        // The stored timestamp is in seconds, hence the multiplication by 1000 for Date; the
        // expected text is formatted with the default locale and time zone.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(sent * 1000)), text(row, R.id.tv_time));

        carolWrites(server, "See you on Friday!");
        PushDelegate.onMessage("401");
        // The row is fetched again on each poll because the reload may rebind the row view.
        TestSupport.idleUntil(() -> "See you on Friday!".equals(text(list.getChildAt(0), R.id.tv_last_message)));

        // The click goes on item_layout inside the row, which is where the row's click handler
        // sits.
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("401", chat.getStringExtra("conversation_detail_id"));
        assertEquals("Carol", chat.getStringExtra("conversation_detail_name"));
    }

    /** An order's system message shows its listing and "View order" opens that order. */
    @Test
    public void systemNotificationOpensItsOrder() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Booking listing 104 for 60 to 62 days from today creates an order, whose "Booking
        // submitted" notification the test then expects at the top of the list.
        String order = TestSupport.book("104", 60, 62);
        MainActivity main = openMessagesTab();
        // tab_switch moves to the system notifications tab.
        main.findViewById(R.id.tab_switch).performClick();
        // Both tabs hold a list under the same id, so the tv_title check makes sure the rows read
        // are notification rows rather than the conversation row.
        TestSupport.idleUntil(() -> list(main) != null && list(main).getChildCount() >= 2
                && list(main).getChildAt(0).findViewById(R.id.tv_title) != null);
        View row = list(main).getChildAt(0);
        View button = row.findViewById(R.id.btn_order);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The second notification has no order button, showing the button depends on the row.
        assertEquals(View.GONE, list(main).getChildAt(1).findViewById(R.id.btn_order).getVisibility());
        assertEquals("Booking submitted", text(row, R.id.tv_title));
        assertEquals("Victorian flat in the Mission", text(row, R.id.tv_house_title));
        button.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order, detail.getStringExtra("id"));
    }

    /**
     * Returns once the tab host exists and its first tab is selected, so list() finds the
     * conversation list.
     */
    static MainActivity openMessagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.messageView).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.message_tabhost) != null);
        // A device's TabHost selects the first tab when it is added; Robolectric's ShadowTabHost
        // does not, so the conversations tab is selected here as the device would.
        ((TabHost) main.findViewById(R.id.message_tabhost)).setCurrentTab(0);
        return main;
    }

    /** Carol, the other party of conversation 401, writes a message to Alice. */
    static void carolWrites(RentalServer server, String content) {
        // The lock keeps the append from racing the server threads that read the same array.
        synchronized (server.store) {
            JsonObject message = new JsonObject();
            // The id and the time come from the store's own counters, so the new message fits the
            // rest of the stored data.
            message.addProperty("id", server.store.newId());
            // "3" is the other party of conversation 401; ConversationDetailActivityTest checks
            // that this message's avatar opens host profile 3.
            message.addProperty("sent_by_user", "3");
            message.addProperty("content", content);
            message.add("created_at", Call.time(server.store.stamp()));
            // Appending puts the message last, so it becomes the conversation's last message in
            // the list and in the chat.
            server.store.conversations.get("401").getAsJsonArray("messages").add(message);
        }
    }

    /**
     * Each step may be null while the fragment is still being built, and a null at any step
     * returns null instead of throwing.
     */
    static RecyclerView list(MainActivity main) {
        View tabs = main.findViewById(R.id.message_tabhost);
        View content = tabs == null ? null : tabs.findViewById(android.R.id.tabcontent);
        return content == null ? null : content.findViewById(R.id.recyclerview);
    }
}
