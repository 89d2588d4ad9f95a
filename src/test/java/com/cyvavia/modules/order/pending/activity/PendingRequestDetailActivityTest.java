/*
 * Checks PendingRequestDetailActivity, the host's view of a booking request, against the
 * in-process server. The tests check what the host sees and what accepting or declining changes on
 * the server and on the guest's order detail. open() starts the activity with the order id as the
 * "id" extra and waits until its data field is filled. The server replies on its own schedule, so
 * after each button tap the tests poll data.getOrderStatus(). TestSupport.order reads the order's
 * JSON back from the server store, so the test compares the screen against the stored values.
 */
package com.cyvavia.modules.order.pending.activity;

import static com.cyvavia.TestSupport.order;
import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.cyvavia.modules.order.order_detail.OrderPriceDetailActivity;
import com.cyvavia.modules.order.pending.fragment.BookingRequestTabFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class PendingRequestDetailActivityTest {

    @Test
    public void theHostAcceptsARequestAndThePaymentIsTaken() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("david@example.com", "david123");
        // Order 702 is a seeded request that is still pending for this host.
        PendingRequestDetailActivity a = open("702");
        assertEquals("Booking pending", a.tvBookingStatus.getText().toString());
        assertEquals("Payment held", a.tvPaymentStatus.getText().toString());
        assertEquals("Waiting for the host", a.tvOrderStatus.getText().toString());
        assertEquals("Bob", a.tvHostName.getText().toString());
        assertEquals("5 guests · 3 nights", a.tvGuestNights.getText().toString());
        // The host sees the payout_price, not the guest's price, printed with two decimals;
        // contains() allows for the currency text around the number.
        assertTrue(a.tvTotalPriceNumber.getText().toString().contains(String.format("%.2f", order(server, "702").get("payout_price").getAsDouble())));
        // The decline button shows only while the request is unanswered.
        assertEquals(View.VISIBLE, a.btnDecline.getVisibility());

        a.btnAccept.performClick();
        // Accepting is asynchronous; the test waits until the reloaded order reports
        // order_confirmed.
        TestSupport.idleUntil(() -> "order_confirmed".equals(a.data.getOrderStatus()));
        assertEquals("Confirmed", a.tvOrderStatus.getText().toString());
        assertEquals("Paid", a.tvPaymentStatus.getText().toString());
        // Once the request is answered, the bottom bar holding accept and decline is hidden.
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        // Accepting confirms the order and marks the held payment as paid on the server too.
        assertEquals("order_confirmed payment_paid", order(server, "702").get("order_status").getAsString()
                + " " + order(server, "702").get("payment_status").getAsString());
    }

    @Test
    public void aGuestsRequestTheHostDeclinesShowsDeclinedOnTheGuestsTrip() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // The guest books listing 103 for day offsets 60 to 62; the new booking then shows up as a
        // request in this host's pending list.
        String id = TestSupport.book("103", 60, 62);
        TestSupport.logIn("david@example.com", "david123");
        // Switching accounts and reopening the main screen shows the host's requests, with the
        // newest request in row 0.
        com.cyvavia.modules.main_page.MainActivity main = BookingRequestTabFragmentTest.requests();
        View card = ((RecyclerView) BookingRequestTabFragmentTest.page(main, 0).findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Alice", ((TextView) card.findViewById(R.id.tv_guest_name)).getText().toString());
        card.performClick();
        // openNext builds the activity that the card tap queued.
        PendingRequestDetailActivity a = TestSupport.openNext(main, PendingRequestDetailActivity.class);
        TestSupport.idleUntil(() -> a.data != null);
        a.btnDecline.performClick();
        // Declining cancels the order, and the server records booking_declined as the booking
        // status.
        TestSupport.idleUntil(() -> "order_cancelled".equals(a.data.getOrderStatus()));
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        assertEquals("booking_declined", order(server, id).get("booking_status").getAsString());

        TestSupport.logIn("alice@example.com", "alice123");
        // Back as the guest, the order detail is opened directly by id rather than through the
        // trips list.
        OrderDetailActivity trip = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id)).setup().get();
        // The detail loads asynchronously, so the test waits for the declined text before checking
        // the other views.
        TestSupport.idleUntil(() -> "Declined by the host".equals(text(trip, R.id.tv_order_status)));
        assertEquals("Booking declined", text(trip, R.id.tv_booking_status));
        // getCreatedFromResId shows which drawable resource the status circle was inflated from.
        assertEquals(R.drawable.shape_order_detail_status_red_circle,
                shadowOf(trip.findViewById(R.id.v_order_status_circle).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, trip.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void showsTheHostTheirPayoutBreakdown() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("david@example.com", "david123");
        PendingRequestDetailActivity a = open("702");
        // Opens the price breakdown as the host sees it.
        a.tvPriceDetail.performClick();
        OrderPriceDetailActivity price = TestSupport.openNext(a, OrderPriceDetailActivity.class);
        JsonObject order = order(server, "702");
        JsonObject room = order.getAsJsonObject("order_items").getAsJsonObject("ROOM_FEE");
        assertEquals("\uffe5" + room.get("unit_price").getAsString() + " × 3 nights", text(price, R.id.room_fee_description));
        assertEquals(View.VISIBLE, price.findViewById(R.id.host_service_fee_item).getVisibility());
        // The host's service fee item is shown and the guest's is hidden.
        assertEquals(View.GONE, price.findViewById(R.id.service_fee_item).getVisibility());
        // The total is the payout in CNY with two decimals.
        assertEquals(String.format("CNY \uffe5%.2f", order.get("payout_price").getAsDouble()), text(price, R.id.tv_total_price));
    }

    static PendingRequestDetailActivity open(String id) {
        PendingRequestDetailActivity a = Robolectric.buildActivity(PendingRequestDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PendingRequestDetailActivity.class).putExtra("id", id)).setup().get();
        TestSupport.idleUntil(() -> a.data != null);
        return a;
    }
}
