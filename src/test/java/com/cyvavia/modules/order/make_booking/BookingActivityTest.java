/*
 * Exercises BookingActivity against the in-process RentalServer: pricing a stay, repricing for
 * guests and dates, holding and releasing a voucher, messaging the host and booking through the
 * real-name step into payment. open() builds the screen the way the calendar does, with a listing
 * id and unpadded check-in and check-out dates counted from the store's today, and waits until the
 * screen has created the user's order on the server and bound the title. order() and total() read
 * that order back from the store, so every price check compares the screen with what the server
 * computed. Child screens are reached with TestSupport.openNext and their results are handed back
 * with TestSupport.returnResult, after which the test polls until the store and the screen agree.
 */
package com.cyvavia.modules.order.make_booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.order.check_date.CheckDateActivity;
import com.cyvavia.modules.order.supplement_info.SupplementRealNameActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.modules.voucher.ValidVoucherActivity;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {

    /**
     * Set by open(), so every helper below must only run after it.
     */
    private RentalServer server;
    private BookingActivity activity;

    /** Opens the booking of a stay as the calendar does, once the new order shows. */
    private void open(String listingId, int in, int out) {
        server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        activity = Robolectric.buildActivity(BookingActivity.class, new Intent().putExtra("id", listingId)
                .putExtra("checkInDateView", day(in)).putExtra("checkOutDate", day(out))).setup().get();
        // The order is created by the activity itself, so its presence in the store together with
        // a bound title means the first pricing has finished.
        TestSupport.idleUntil(() -> order() != null && activity.tvTitle.getText().length() > 0);
    }

    private String day(int days) {
        // The date has no zero padding: a month of 3 and a day of 5 end in "-3-5", not "-03-05".
        LocalDate d = server.store.today.plusDays(days);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    /** Alice's order that is not submitted yet, as the server holds it. */
    private JsonObject order() {
        synchronized (server.store) {
            for (JsonObject o : server.store.orders.values()) {
                // Payer "1" with status "order_init" picks the order the booking screen created;
                // the first match is returned, so each test relies on holding only one such order.
                if (o.get("payer_id").getAsString().equals("1") && o.get("order_status").getAsString().equals("order_init")) {
                    // A deep copy lets callers read the order after the lock is released without
                    // touching the stored object.
                    return o.deepCopy();
                }
            }
            // Null while the activity has not created its order yet, which is what open() polls
            // past.
            return null;
        }
    }

    private String total() {
        JsonObject o = order();
        String cur = o.get("payment_currency").getAsString();
        // The expected total puts the currency, then the yen sign for CNY or "$" otherwise, then
        // two decimals in the default locale: CNY and 450.0 give "CNY￥450.00".
        return String.format(Locale.getDefault(), "%s%s%.2f", cur, cur.equals("CNY") ? "\uffe5" : "$", o.get("payment_price").getAsFloat());
    }

    /** The labels of the fee rows shown. */
    private List<String> fees() {
        List<String> fees = new ArrayList<>();
        // Each child of itemsContainer is one fee row whose label sits in tv_item.
        for (int i = 0; i < activity.itemsContainer.getChildCount(); i++) {
            fees.add(((TextView) activity.itemsContainer.getChildAt(i).findViewById(R.id.tv_item)).getText().toString());
        }
        return fees;
    }

    @Test
    public void pricesTheStayAndRepricesItForGuestsAndDates() {
        open("101", 20, 23);
        assertEquals("Sunny loft near Bondi Beach", activity.tvTitle.getText().toString());
        // The check-in date is shown in ISO form from LocalDate.toString, unlike the unpadded form
        // the intent carries.
        assertEquals(server.store.today.plusDays(20).toString(), activity.tvCheckinTime.getText().toString());
        assertEquals("3", activity.tvNightsNumber.getText().toString());
        assertEquals(total(), activity.tvTotal.getText().toString());
        // With one guest there is no extra guest fee row.
        assertFalse(fees().contains("Extra guest fee"));
        String forOne = total();

        // two guests are in the price, the third one pays the extra guest fee
        for (int guests = 2; guests <= 3; guests++) {
            // Each tap adds one guest; the wait needs both the stored guest count and the shown
            // total to have caught up with the server's price.
            activity.guestPlusAndMinus.findViewById(R.id.btn_plus).performClick();
            int expected = guests;
            TestSupport.idleUntil(() -> order().get("guests").getAsInt() == expected && activity.tvTotal.getText().toString().equals(total()));
        }
        // By the third guest the total differs from the one-guest total and the extra fee row
        // appears.
        assertNotEquals(forOne, activity.tvTotal.getText().toString());
        assertTrue(fees().contains("Extra guest fee"));

        // one more night, picked on the calendar that the dates row opens
        String forThree = total();
        activity.findViewById(R.id.date_item).performClick();
        CheckDateActivity calendar = TestSupport.openNext(activity, CheckDateActivity.class);
        DatePickerView picker = calendar.findViewById(R.id.pickerView);
        // Picking day 20 and then day 24 sets the check-in and check-out, 24 − 20 = 4 nights.
        for (int days : new int[]{20, 24}) {
            LocalDate d = server.store.today.plusDays(days);
            picker.setSelectedDays(new CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
        }
        calendar.findViewById(R.id.confirmBtn).performClick();
        // Handing the calendar's result back makes the booking screen send the new dates and
        // reprice.
        TestSupport.returnResult(calendar, activity);
        TestSupport.idleUntil(() -> "4".equals(activity.tvNightsNumber.getText().toString()));
        // The stored end date is in ISO form, matching LocalDate.toString.
        assertEquals(server.store.today.plusDays(24).toString(), order().get("end_date").getAsString());
        assertEquals(total(), activity.tvTotal.getText().toString());
        // Four nights are priced differently from three, so the total must have changed.
        assertNotEquals(forThree, total());
    }

    @Test
    public void holdsAVoucherPickedFromTheListAndReleasesIt() {
        open("101", 20, 23);
        String without = total();
        TextView voucherText = activity.voucherPageItem.findViewById(R.id.tv_right);
        assertEquals("Add", voucherText.getText().toString());

        activity.voucherPageItem.performClick();
        ValidVoucherActivity vouchers = TestSupport.openNext(activity, ValidVoucherActivity.class);
        // An empty voucher_id extra tells the voucher list that no voucher is held yet.
        assertEquals("", vouchers.getIntent().getStringExtra("voucher_id"));
        RecyclerView list = vouchers.findViewById(R.id.recyclerview);
        // Two valid vouchers are expected for this order; the first is picked.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.row(list, 0).findViewById(R.id.voucherCardLayout).performClick();
        TestSupport.returnResult(vouchers, activity);

        // The server records the held voucher under "_voucher_id"; the wait needs both that and
        // the label to have left "Add".
        TestSupport.idleUntil(() -> order().has("_voucher_id") && !voucherText.getText().toString().equals("Add"));
        assertEquals("601", order().get("_voucher_id").getAsString());
        assertTrue(fees().contains("Voucher"));
        assertEquals(total(), activity.tvTotal.getText().toString());
        assertNotEquals(without, total());

        // "don't use a voucher" releases it
        activity.voucherPageItem.performClick();
        ValidVoucherActivity again = TestSupport.openNext(activity, ValidVoucherActivity.class);
        assertEquals("601", again.getIntent().getStringExtra("voucher_id"));
        // leftButton is the "don't use a voucher" action named in the comment above.
        again.findViewById(R.id.leftButton).performClick();
        TestSupport.returnResult(again, activity);
        TestSupport.idleUntil(() -> voucherText.getText().toString().equals("Add"));
        // Releasing removes "_voucher_id" from the order and restores the total without the
        // voucher.
        assertFalse(order().has("_voucher_id"));
        assertEquals(without, activity.tvTotal.getText().toString());
        activity.voucherPageItem.performClick();
        // After the release the voucher list is opened with an empty voucher_id again.
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("voucher_id"));
    }

    @Test
    public void messagesTheHostBeforeBooking() {
        // Listing 104's host is user 4, which the stored conversation is checked against.
        open("104", 20, 22);
        activity.hostItem.performClick();
        ConversationDetailActivity chat = TestSupport.openNext(activity, ConversationDetailActivity.class);
        assertEquals("David Chen", chat.getIntent().getStringExtra("conversation_detail_name"));
        // Tapping the host row creates the conversation on the server; the intent carries its id
        // and the host's name.
        JsonObject conversation = server.store.conversations.get(chat.getIntent().getStringExtra("conversation_detail_id"));
        assertEquals("4", conversation.get("user_two").getAsString());
        assertEquals("104", conversation.get("last_viewed_listing_id").getAsString());
    }

    @Test
    public void booksAfterTheRealNameStepAndOpensThePayment() {
        open("101", 20, 23);
        String orderId = order().get("id").getAsString();
        activity.btnBook.performClick();
        SupplementRealNameActivity realName = TestSupport.openNext(activity, SupplementRealNameActivity.class);
        assertTrue(realName.getIntent().getBooleanExtra("is_carlac", false));
        TextView lastName = realName.findViewById(R.id.et_last_name);
        // The real-name screen is prefilled with the user's stored last name.
        assertEquals("Wong", lastName.getText().toString());
        lastName.setText("Wong-Li");
        realName.findViewById(R.id.btn_finish).performClick();
        // Returning the result saves the changed name to the store and makes the booking screen
        // open the payment.
        TestSupport.returnResult(realName, activity);
        assertEquals("Wong-Li", server.store.users.get("1").getAsJsonObject("user_info").get("last_name").getAsString());
        PaymentChannelActivity payment = TestSupport.openNext(activity, PaymentChannelActivity.class);
        assertEquals(orderId, payment.getIntent().getStringExtra("id"));
        // Booking moves the order from order_init to order_pending_payment, and payment is opened
        // with that order's id.
        assertEquals("order_pending_payment", server.store.orders.get(orderId).get("order_status").getAsString());
    }
}
