/*
 * Opens BookingSuccessActivity for the seeded paid order 703 and checks each line of its payment
 * info against the same order as the in-process server stores it, then follows the order detail
 * button. The helper line() reads row 1 of the content RecyclerView, finds the line with the given
 * id in it and returns the text of its contentView, so every check goes through the same two-level
 * lookup.
 */
package com.cyvavia.modules.order.book_success;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class BookingSuccessActivityTest {

    @Test
    public void confirmsThePaidBookingAndOpensItsDetail() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // The order is read from the store once, so the expected number, dates and price follow
        // the seed rather than being written into the test.
        JsonObject order = server.store.orders.get("703");
        BookingSuccessActivity activity = Robolectric.buildActivity(BookingSuccessActivity.class,
                new Intent().putExtra("id", "703")).setup().get();
        RecyclerView list = activity.findViewById(R.id.contentRecycler);
        // An empty order number means the server reply has not been bound yet, so the test waits
        // for it before comparing any line.
        TestSupport.idleUntil(() -> line(list, R.id.orderId).length() > 0);

        assertEquals(order.get("order_number").getAsString(), line(list, R.id.orderId));
        assertEquals(order.get("start_date").getAsString(), line(list, R.id.checkIn));
        assertEquals(order.get("end_date").getAsString(), line(list, R.id.checkOut));
        // Three nights and two guests are the seeded values of order 703, the same ones the order
        // detail shows as "2 guests · 3 nights".
        assertEquals("3", line(list, R.id.nights));
        assertEquals("2", line(list, R.id.guests));
        // The total is expected in US format with two decimals, the yen sign and a trailing space:
        // a payment price of 1234.5 gives "CNY ￥1234.50 ".
        assertEquals(String.format(Locale.US, "CNY \uffe5%.2f ", order.get("payment_price").getAsFloat()), line(list, R.id.totalView));

        activity.findViewById(R.id.btn_order_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("703", detail.getStringExtra("id"));
    }

    /** The value shown on one line of the payment info. */
    private static String line(RecyclerView list, int id) {
        // Row 1 of the list holds the payment info lines; each line is a sub-view with its own id
        // and a contentView of the same id inside.
        View row = TestSupport.row(list, 1).findViewById(id);
        return ((TextView) row.findViewById(R.id.contentView)).getText().toString();
    }
}
