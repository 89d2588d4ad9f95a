/*
 * Exercises OrderDetailActivity against the in-process RentalServer for the seeded paid order 703,
 * the completed order 701 and fresh orders made with TestSupport.book, checking statuses, actions
 * and where each tap leads. open() builds the screen for an order id and waits until its data has
 * loaded, and the checks read the screen's fields directly. dot() names the drawable behind a
 * status circle, next() asserts the screen the last tap started, and clickInDialog() taps a view
 * inside a dialog found by its fragment tag. Results of actions are checked both on screen and in
 * the store through TestSupport.order.
 */
package com.cyvavia.modules.order.order_detail;

import static com.cyvavia.TestSupport.order;
import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.map.MapActivity;
import com.cyvavia.modules.message.ConversationDetailActivity;
import com.cyvavia.modules.order.apply_refund.ApplyRefundActivity;
import com.cyvavia.modules.order.house_manual.OrderHouseManualActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.modules.room.cancellation_policy.CancellationPolicyActivity;
import com.cyvavia.modules.room.host.HostProfileActivity;
import com.cyvavia.modules.room.house_rules.HouseRulesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void showsAPaidOrderWithItsStatusesAndExactAddress() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        OrderDetailActivity a = open("703");
        // Order 703 is seeded as accepted, paid and confirmed, which shows the green status dot.
        assertEquals("Booking accepted", a.tvBookingStatus.getText().toString());
        assertEquals("Paid", a.tvPaymentStatus.getText().toString());
        assertEquals("Confirmed", a.tvOrderStatus.getText().toString());
        assertEquals(R.drawable.shape_order_detail_status_green_circle, dot(a.vOrderStatusCircle));
        assertEquals("Victorian flat in the Mission", a.tvTitle.getText().toString());
        assertEquals("David", a.tvHostName.getText().toString());
        assertEquals("2 guests · 3 nights", a.tvGuestNights.getText().toString());
        // A paid order shows the exact street address.
        assertEquals("3421 20th Street", a.tvMapDetailAddress.getText().toString());
        assertEquals(View.VISIBLE, a.refundItem.getVisibility());
        // A paid order keeps the refund item and hides the bottom pay and cancel buttons.
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
    }

    @Test
    public void cancelsABookingNotYetPaid() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Booking listing 104 for 14 to 16 days from today makes an order that is not paid yet.
        String id = TestSupport.book("104", 14, 16);
        OrderDetailActivity a = open(id);
        a.btnCancel.performClick();
        // Cancelling asks first in the dialog tagged "cancelBooking"; tv_yes confirms it.
        clickInDialog(a, "cancelBooking", R.id.tv_yes);
        // The screen's data takes the new status only after the server replies, so that is what is
        // polled.
        TestSupport.idleUntil(() -> "order_voided".equals(a.data.getOrderStatus()));
        assertEquals("Cancelled before payment", a.tvOrderStatus.getText().toString());
        assertEquals(R.drawable.shape_order_detail_status_gray_circle, dot(a.vOrderStatusCircle));
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        // The store must hold the voided status too, not just the screen.
        assertEquals("order_voided", order(server, id).get("order_status").getAsString());
    }

    @Test
    public void asksForARefundOfAPaidBooking() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        OrderDetailActivity a = open("703");
        a.refundItem.performClick();
        ApplyRefundActivity refund = TestSupport.openNext(a, ApplyRefundActivity.class);
        refund.findViewById(R.id.btn_confirm).performClick();
        // The refund request is confirmed in the dialog tagged "applyRefund".
        clickInDialog(refund, "applyRefund", R.id.tv_ok);
        // When the request has been sent, tv_sent shows and the confirm button hides.
        TestSupport.idleUntil(() -> refund.findViewById(R.id.tv_sent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refund.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("order_cancellation_in_review", order(server, "703").get("order_status").getAsString());

        // Reopening the order reads the new status from the server rather than from the first
        // screen.
        OrderDetailActivity again = open("703");
        assertEquals("Refund requested", again.tvOrderStatus.getText().toString());
        again.refundItem.performClick();
        // already_apply_refund tells the refund screen a request is already in.
        assertTrue(next(again, ApplyRefundActivity.class).getBooleanExtra("already_apply_refund", false));
    }

    @Test
    public void paysAPendingOrder() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // An unpaid booking of listing 104 awaits payment, and the pay button opens the payment
        // for that order id.
        String id = TestSupport.book("104", 14, 16);
        OrderDetailActivity a = open(id);
        assertEquals("Awaiting payment", a.tvOrderStatus.getText().toString());
        a.btnPay.performClick();
        assertEquals(id, next(a, PaymentChannelActivity.class).getStringExtra("id"));
    }

    @Test
    public void showsThePriceBreakdown() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        OrderDetailActivity a = open("703");
        a.tvPriceDetail.performClick();
        OrderPriceDetailActivity price = TestSupport.openNext(a, OrderPriceDetailActivity.class);
        JsonObject room = order(server, "703").getAsJsonObject("order_items").getAsJsonObject("ROOM_FEE");
        assertEquals("3 nights in San Francisco", price.tvNightsCity.getText().toString());
        // The room fee is shown with the stored per-night price as a string: a stored "300" gives
        // "￥300 × 3 nights".
        assertEquals("\uffe5" + room.get("payment_price").getAsString() + " × 3 nights", price.roomFeeDescription.getText().toString());
        assertEquals(View.VISIBLE, price.serviceFeeItem.getVisibility());
        assertEquals(View.GONE, price.hostServiceFeeItem.getVisibility());
        // The total is expected in the default locale with two decimals.
        assertEquals(String.format("CNY \uffe5%.2f", order(server, "703").get("payment_price").getAsDouble()),
                price.tvTotalPrice.getText().toString());
    }

    @Test
    public void showsTheHouseManualAndWifi() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        OrderDetailActivity a = open("703");
        a.houseManualItem.performClick();
        OrderHouseManualActivity manual = TestSupport.openNext(a, OrderHouseManualActivity.class);
        assertEquals("Street parking only; check the signs for cleaning days.", text(manual, R.id.tv_house_maunal));
        assertEquals("MissionFlat", text(manual, R.id.tv_wifi_name));
        assertEquals("dolores94", text(manual, R.id.tv_wifi_passwd));
    }

    @Test
    public void contactsTheHostOrGetsHelp() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        OrderDetailActivity a = open("703");
        a.msgHostLayout.performClick();
        // The chat opens only after a server call, so the test waits until a started activity is
        // there.
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("David", chat.getStringExtra("conversation_detail_name"));
        synchronized (server.store) {
            JsonObject conversation = server.store.conversations.get(chat.getStringExtra("conversation_detail_id"));
            // The conversation joins user 1 and user 4 about listing 104, the listing of order
            // 703.
            assertEquals("1,4,104", conversation.get("user_one").getAsString() + "," + conversation.get("user_two").getAsString()
                    + "," + conversation.get("last_viewed_listing_id").getAsString());
        }

        a.callHostLayout.performClick();
        // Confirming the "callHost" dialog starts a dial intent with the host's number.
        clickInDialog(a, "callHost", R.id.tv_ok);
        assertEquals("tel:8613900139000", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.help_item).performClick();
        // Help first picks the North American number option and then confirms, both in the dialog
        // tagged "SelectLanguage".
        clickInDialog(a, "SelectLanguage", R.id.north_american_phone_number);
        clickInDialog(a, "SelectLanguage", R.id.tv_ok);
        assertEquals("tel:15550100123", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.host_layout).performClick();
        assertEquals("4", next(a, HostProfileActivity.class).getStringExtra("id"));
        a.findViewById(R.id.house_rules_item).performClick();
        assertEquals("16:00", next(a, HouseRulesActivity.class).getStringExtra("check_in"));
        a.mapViewMask.performClick();
        // The latitude is compared with a tolerance of 1e-9.
        assertEquals(37.7599, next(a, MapActivity.class).getDoubleExtra("latitude", 0), 1e-9);
        a.cancellationPolicyItem.performClick();
        assertEquals("Moderate", next(a, CancellationPolicyActivity.class).getStringExtra("cancellation_policy"));
    }

    @Test
    public void buttonsFollowTheOrderStatus() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Booking listing 103 makes an order that waits for the host, unpaid, with pay and cancel
        // shown and no refund item.
        OrderDetailActivity request = open(TestSupport.book("103", 60, 62));
        assertEquals("Waiting for the host", request.tvOrderStatus.getText().toString());
        assertEquals("Not paid", request.tvPaymentStatus.getText().toString());
        assertEquals(R.drawable.shape_order_detail_status_orange_circle, dot(request.vOrderStatusCircle));
        assertEquals(View.VISIBLE, request.btnPay.getVisibility());
        assertEquals(View.VISIBLE, request.btnCancel.getVisibility());
        assertEquals(View.GONE, request.refundItem.getVisibility());

        // Order 701 is a completed stay: no pay, cancel or refund actions remain.
        OrderDetailActivity completed = open("701");
        assertEquals("Stay completed", completed.tvOrderStatus.getText().toString());
        assertEquals(View.GONE, completed.bottomLayout.getVisibility());
        assertEquals(View.GONE, completed.refundItem.getVisibility());
    }

    @Test
    public void callsTheHostOnlyWithTheUnlockedPhone() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // An unpaid order keeps the phone locked: the call row is not clickable, the icon is grey,
        // only the rough address shows and the house manual is hidden.
        OrderDetailActivity locked = open(TestSupport.book("104", 14, 16));
        assertFalse(locked.callHostLayout.isClickable());
        assertEquals(R.mipmap.host_call_gray, shadowOf(locked.ivCall.getDrawable()).getCreatedFromResId());
        assertEquals("Mission, San Francisco, California, United States", locked.tvRoughAddress.getText().toString());
        assertEquals(View.GONE, locked.houseManualItem.getVisibility());

        // Paying unlocks the call row for order 703.
        assertTrue(open("703").callHostLayout.isClickable());
        synchronized (server.store) {
            // Blanking both of user 4's phone fields leaves nothing to call, so the row is locked
            // again while the exact address still shows.
            server.store.users.get("4").addProperty("phone_number", "");
            server.store.users.get("4").getAsJsonObject("user_info").addProperty("contact_phone_number", "");
        }
        OrderDetailActivity noPhone = open("703");
        assertFalse(noPhone.callHostLayout.isClickable());
        assertEquals(View.VISIBLE, noPhone.detailAddressLayout.getVisibility());
    }

    static OrderDetailActivity open(String id) {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id)).setup().get();
        // data stays null until the order has loaded, so the returned screen is ready to be read.
        TestSupport.idleUntil(() -> a.data != null);
        return a;
    }

    static int dot(View circle) {
        // getCreatedFromResId gives the resource the background drawable was made from, which
        // tells the status colours apart.
        return shadowOf(circle.getBackground()).getCreatedFromResId();
    }

    /** The screen the last tap started, after a turn of the looper (which lets ButterKnife take the next tap). */
    static Intent next(Activity a, Class<? extends Activity> screen) {
        TestSupport.idleUntil(() -> true);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a view of the dialog shown under the tag, once it is on screen. */
    static void clickInDialog(FragmentActivity a, String tag, int id) {
        TestSupport.dialog(a, tag).findViewById(id).performClick();
        // The idle after the tap lets the dialog's handler and any work it posts run before the
        // next check.
        TestSupport.idleUntil(() -> true);
    }
}
