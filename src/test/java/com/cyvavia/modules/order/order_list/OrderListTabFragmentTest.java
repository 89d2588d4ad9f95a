/*
 * Opens the main screen's trips tab under Robolectric, against the in-process RentalServer, and
 * checks the order cards a logged-in guest sees on its three ViewPager pages. Each test first
 * seeds the server with TestSupport.server() and logs in, then calls trips() to open the tab and
 * page() to switch pages. page() waits until the page fragment has loaded and its list is laid
 * out. text, colour and assertCard read views from a row's view holder, and that holder only
 * exists after page() has laid the list out, so page() must come first.
 */
package com.cyvavia.modules.order.order_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.modules.order.order_detail.OrderDetailActivity;
import com.cyvavia.modules.payment.activities.PaymentChannelActivity;
import com.cyvavia.network_endpoints.ICallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTabFragmentTest {

    @Test
    public void listsTheGuestsTripsUnderAllInProcessAndCompleted() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        MainActivity main = trips();
        // Page 0 holds all of this account's orders; the count of three comes from the server's
        // seed data.
        RecyclerView all = page(main, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        // The first card's stay begins 50 days after the server's own today, not the device clock,
        // and lasts three nights.
        LocalDate in = server.store.today.plusDays(50);
        assertCard(all, 0, "Confirmed", "Victorian flat in the Mission");
        // %tm/%td prints a two-digit month and day joined by an en dash, so a check-in on 3 March
        // gives "03/03 – 03/06".
        assertEquals(String.format("%tm/%td – %tm/%td", in, in, in.plusDays(3), in.plusDays(3)), text(all, 0, R.id.tv_date));
        assertEquals("2 guests", text(all, 0, R.id.tv_guests));
        assertEquals("3 nights", text(all, 0, R.id.tv_nights));
        assertCard(all, 1, "Completed", "Quiet room in Surry Hills");
        // Page 1 keeps only orders still in process, with the confirmed one first.
        RecyclerView inProcess = page(main, 1);
        assertEquals(2, inProcess.getAdapter().getItemCount());
        assertCard(inProcess, 0, "Confirmed", "Victorian flat in the Mission");
        // Page 2 keeps only completed orders.
        RecyclerView completed = page(main, 2);
        assertEquals(2, completed.getAdapter().getItemCount());
        assertCard(completed, 0, "Completed", "Quiet room in Surry Hills");

        // A tap on a completed card must start OrderDetailActivity with the order's id as the "id"
        // extra; "701" is that seeded order.
        completed.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call would
        // not return it again.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("id"));
    }

    @Test
    public void cardsColourTheirStatusAndOfferPayNowWhilePayable() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // book returns the new order's id; the order is left unpaid so its card offers pay-now.
        String payable = TestSupport.book("104", 14, 16);
        // toBlocking().first() waits for the void call to finish, so the order is already
        // cancelled when the list loads.
        NetworkManager.INSTANCE.createService(ICallService.class).voidOrder(TestSupport.book("101", 20, 22)).toBlocking().first();
        MainActivity main = trips();
        RecyclerView all = page(main, 0);
        assertCard(all, 0, "Cancelled", "Sunny loft near Bondi Beach");
        // Colours are compared as ARGB ints read from the status label's ColorDrawable background,
        // one value per status.
        assertEquals(0xFFAFAFAF, colour(all, 0));
        assertCard(all, 1, "Awaiting payment", "Victorian flat in the Mission");
        assertEquals(0xFFEEAE18, colour(all, 1));
        assertEquals(0xFF00B869, colour(all, 2));
        // Pay-now is hidden on a row whose order is not awaiting payment.
        assertEquals(View.GONE, all.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pay_now_layout).getVisibility());

        // Pay-now must open PaymentChannelActivity for exactly the id that book returned.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pay_now_layout).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentChannelActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(payable, pay.getStringExtra("id"));
    }

    @Test
    public void aGuestWithoutTripsSeesTheEmptyLayout() {
        TestSupport.server();
        TestSupport.logIn("carol@example.com", "carol123");
        RecyclerView all = page(trips(), 0);
        assertEquals(0, all.getAdapter().getItemCount());
        // The empty layout sits two levels above the RecyclerView, so it is found from the list's
        // grandparent.
        assertEquals(View.VISIBLE, ((View) all.getParent().getParent()).findViewById(R.id.empty_layout).getVisibility());
    }

    /** The main screen after a tap on "trips" in its drawer. */
    static MainActivity trips() {
        // setup() runs create, start and resume before the drawer's trips item is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tripsView).performClick();
        // The fragment is added and inflated by posted work, so the test polls until the "trips"
        // fragment exists and has a view.
        TestSupport.idleUntil(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("trips");
            return tab != null && tab.getView() != null;
        });
        return main;
    }

    /** Shows a page of the trips tab and returns its list, laid out, once loaded. */
    static RecyclerView page(MainActivity main, int tab) {
        // The pager is found inside the trips fragment's view, so trips() must have run.
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("trips").getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // The test reads the page fragment's data, emptyLayout and recyclerView fields directly.
        AbstractOrderListFragment page = (AbstractOrderListFragment) ((OrderListPagerAdapter) pager.getAdapter()).getItem(tab);
        // A page counts as loaded when data is set, or when the empty layout is shown and data
        // stays null.
        TestSupport.idleUntil(() -> page.data != null || page.emptyLayout.getVisibility() == View.VISIBLE);
        return TestSupport.laidOut(page.recyclerView, 8000);
    }

    static String text(RecyclerView list, int row, int id) {
        return TestSupport.text(list.findViewHolderForAdapterPosition(row).itemView, id);
    }

    static int colour(RecyclerView list, int row) {
        // Throws ClassCastException if the status label's background is not a ColorDrawable.
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_status).getBackground()).getColor();
    }

    static void assertCard(RecyclerView list, int row, String status, String title) {
        assertEquals(status, text(list, row, R.id.tv_status));
        assertEquals(title, text(list, row, R.id.tv_room_title));
    }
}
