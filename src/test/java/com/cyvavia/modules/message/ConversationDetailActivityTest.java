/*
 * Exercises ConversationDetailActivity under Robolectric against an in-process RentalServer that
 * each test starts with TestSupport.server() and then logs into, so every call the screen makes
 * lands in that server's store. Each test opens the chat with an intent naming a conversation,
 * then polls with TestSupport.idleUntil until the activity's message list reaches an expected size
 * before reading bubbles or the store. Replies from the other party are written straight into the
 * store by MessageFragmentTest.carolWrites and announced with PushDelegate.onMessage, the same
 * path a real push takes. Store reads are wrapped in a lock on server.store because the server
 * answers requests on other threads.
 */
package com.cyvavia.modules.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.models.beans.web.message.MessageBean;
import com.cyvavia.models.request_bodies.CreateConversationBody;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.room_detail.RoomDetailActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationDetailActivityTest {

    /**
     * The chat shows the messages and the listing; a sent message shows at the bottom and is
     * kept by the server; a pushed reply appears; the listing bar and the avatar open their screens.
     */
    @Test
    public void chatsWithTheHost() {
        // The server is kept so the test can later read what the send stored under conversation
        // 401.
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ConversationDetailActivity chat = open();
        // getConversationDetail stays null until the first load returns, so waiting for non-null
        // makes sure the title and the bubbles have been bound before they are read.
        TestSupport.idleUntil(() -> chat.getConversationDetail() != null);
        assertEquals("Sunny loft near Bondi Beach", ((TextView) chat.findViewById(R.id.tv_house_title)).getText().toString());
        // Position 1 is the second seeded message of conversation 401; the seed holds two
        // messages, which is why one send brings the size to 3.
        assertEquals("Yes, the 333 bus stops right outside.", bubble(chat, 1));

        EditText input = chat.findViewById(R.id.et_content);
        // The surrounding spaces check trimming: the bubble and the stored message must both read
        // "Is parking free?" without them.
        input.setText("  Is parking free?  ");
        chat.findViewById(R.id.iv_send).performClick();
        // 3 is the two seeded messages plus the one just sent; waiting on the size rather than the
        // view means the list is updated before the bubble is looked up.
        TestSupport.idleUntil(() -> chat.getConversationDetail().size() == 3);
        // The input is cleared once the send succeeds, leaving an empty string rather than the old
        // text.
        assertEquals("", input.getText().toString());
        assertEquals("Is parking free?", bubble(chat, 2));
        // The same monitor is taken by carolWrites and by the server's request handling, so the
        // array is not read while another thread appends to it.
        synchronized (server.store) {
            JsonArray kept = server.store.conversations.get("401").getAsJsonArray("messages");
            JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
            assertEquals("Is parking free?", last.get("content").getAsString());
            // "1" is the logged-in user's id as the store records the sender; the same id is the
            // payer of the user's orders in BookingActivityTest.
            assertEquals("1", last.get("sent_by_user").getAsString());
        }

        // The reply is only added to the store; nothing on screen changes until the push below.
        MessageFragmentTest.carolWrites(server, "Yes, in the garage.");
        // onMessage with the conversation id makes the open chat reload; without it the reply
        // would stay only in the store.
        PushDelegate.onMessage("401");
        // 4 is the three messages already shown plus the reply.
        TestSupport.idleUntil(() -> chat.getConversationDetail().size() == 4);
        assertEquals("Yes, in the garage.", bubble(chat, 3));

        // tv_detail is the listing bar; its intent carries listing 101 under the "id" extra.
        chat.findViewById(R.id.tv_detail).performClick();
        Intent room = shadowOf(chat).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("101", room.getStringExtra("id"));
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        // Position 3 holds the reply sent as user 3 by carolWrites, so its avatar opens the host
        // profile of user 3.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.avatar).performClick();
        Intent host = shadowOf(chat).getNextStartedActivity();
        assertEquals(HostProfileActivity.class.getName(), host.getComponent().getClassName());
        assertEquals("3", host.getStringExtra("id"));
    }

    /** In a new conversation, with no messages yet, the first message sent shows. */
    @Test
    public void theFirstMessageOfANewChatShows() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // The conversation is created through the service itself, blocking on the first emission,
        // so the test only needs the id the server hands back.
        String id = NetworkManager.INSTANCE.createService(ICallService.class)
                .createConversation(new CreateConversationBody("1", "4", "103")).toBlocking().first().response().body().getData().getId();
        ConversationDetailActivity chat = Robolectric.buildActivity(ConversationDetailActivity.class,
                new Intent().putExtra("conversation_detail_id", id)).setup().get();
        // A new conversation has no messages, so the list stays null; waiting for getYourID to be
        // set instead shows the load has finished and the first send goes into an empty chat.
        TestSupport.idleUntil(() -> chat.getConversationDetail() == null && chat.getYourID() != null);
        ((EditText) chat.findViewById(R.id.et_content)).setText("Hello David");
        chat.findViewById(R.id.iv_send).performClick();
        // The list only becomes non-null once the first message has been added, so position 0 is
        // that message.
        TestSupport.idleUntil(() -> chat.getConversationDetail() != null);
        assertEquals("Hello David", bubble(chat, 0));
    }

    /** Pulling down loads the messages older than the oldest shown and puts them above it. */
    @Test
    public void pullingDownLoadsOlderMessagesAbove() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Twelve notes on top of the two seeded messages make fourteen in all, more than one page.
        for (int i = 1; i <= 12; i++) {
            MessageFragmentTest.carolWrites(server, "Note " + i);
        }
        ConversationDetailActivity chat = open();
        TestSupport.idleUntil(() -> chat.getConversationDetail() != null);
        List<MessageBean> shown = chat.getConversationDetail();
        // The first load holds the newest 10 of the 14 messages, Note 3 to Note 12, leaving the
        // two seeded messages, Note 1 and Note 2 for the next page.
        assertEquals(10, shown.size());
        assertEquals("Note 3", shown.get(0).getContent());
        assertEquals("Note 12", shown.get(9).getContent());

        TestSupport.pullDown(chat.findViewById(R.id.refreshview));
        // 14 is the 10 shown plus the 4 older messages put above them.
        TestSupport.idleUntil(() -> chat.getConversationDetail().size() == 14);
        shown = chat.getConversationDetail();
        assertEquals("Hi Carol, is the loft close to a bus stop?", shown.get(0).getContent());
        assertEquals("Yes, the 333 bus stops right outside.", shown.get(1).getContent());
        assertEquals("Note 1", shown.get(2).getContent());
        // Note 3, at index 0 before the pull, has moved down to index 4 because four older
        // messages went in front of it.
        assertEquals("Note 3", shown.get(4).getContent());

        TestSupport.pullDown(chat.findViewById(R.id.refreshview));
        // The second pull finds nothing older, so the size cannot be waited on; the refresh
        // indicator stopping shows the request has come back.
        TestSupport.idleUntil(() -> !((SwipeRefreshLayout) chat.findViewById(R.id.refreshview)).isRefreshing());
        assertEquals(14, chat.getConversationDetail().size());
    }

    /**
     * The two extras are the keys the chat reads for the conversation id and the other party's
     * name.
     */
    private static ConversationDetailActivity open() {
        Intent intent = new Intent().putExtra("conversation_detail_id", "401").putExtra("conversation_detail_name", "Carol");
        return Robolectric.buildActivity(ConversationDetailActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out yet,
     * so the holder is polled for before its content text is read.
     */
    private static String bubble(ConversationDetailActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content)).getText().toString();
    }
}
