/*
 * Switches the main screen to hosting mode and checks the requests tab, whose pages hold a pending
 * list and an all list under R.id.recyclerview. requests() and page() are public because
 * PendingRequestDetailActivityTest uses them to reach a request card. page() gets the page
 * fragment through the adapter's instantiateItem and waits until the fragment has data or shows
 * its empty layout. It then lays out the list so row view holders exist.
 */
package com.cyvavia.modules.order.pending.fragment;

import static com.cyvavia.TestSupport.text;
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
import com.cyvavia.modules.main_page.MainActivity;
import com.cyvavia.modules.order.pending.activity.PendingRequestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class BookingRequestTabFragmentTest {

    @Test
    public void listsTheHostsPendingAndAllRequests() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("david@example.com", "david123");
        MainActivity main = requests();
        // Page 0 shows only pending requests; two are seeded for this host.
        View pending = page(main, 0);
        RecyclerView list = pending.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Waiting for the host", text(card, R.id.tv_status));
        // The status label's ARGB background equals the one the trips list uses for awaiting
        // payment.
        assertEquals(0xFFEEAE18, ((ColorDrawable) card.findViewById(R.id.tv_status).getBackground()).getColor());
        assertEquals("Courtyard house by West Lake", text(card, R.id.tv_room_title));
        assertEquals("Bob", text(card, R.id.tv_guest_name));
        assertEquals("5 guests", text(card, R.id.tv_guests));
        LocalDate in = server.store.today.plusDays(30);
        // Unlike the trips card, this date range is joined by a plain hyphen; the stay runs 30
        // days after the server's today for three nights.
        assertEquals(String.format("%tm/%td - %tm/%td", in, in, in.plusDays(3), in.plusDays(3)), text(card, R.id.tv_date));
        assertEquals("3 nights", text(card, R.id.tv_nights));

        RecyclerView all = page(main, 1).findViewById(R.id.recyclerview);
        // Page 1 lists every order of this host, including confirmed ones.
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("Confirmed", text(all.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status));

        // card was taken from page 0 before switching pages and is still the pending card for
        // order 702.
        card.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PendingRequestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("702", detail.getStringExtra("id"));
    }

    @Test
    public void aHostWithoutRequestsSeesTheEmptyLayout() {
        TestSupport.server();
        TestSupport.logIn("carol@example.com", "carol123");
        View pending = page(requests(), 0);
        assertEquals(0, ((RecyclerView) pending.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.empty_layout).getVisibility());
    }

    /** The main screen after a tap on "switch to hosting" in its drawer, which shows the requests. */
    public static MainActivity requests() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The switch_view item in the drawer puts the screen into hosting mode, which shows a
        // fragment tagged "requests".
        main.findViewById(R.id.switch_view).performClick();
        TestSupport.idleUntil(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("requests");
            return tab != null && tab.getView() != null;
        });
        return main;
    }

    /** Shows a page of the requests tab and returns its view, the list laid out, once loaded. */
    public static View page(MainActivity main, int tab) {
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag("requests").getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // The page is fetched through instantiateItem and cast to AbstractPendingListFragment, so
        // its getData() can be polled.
        AbstractPendingListFragment page = (AbstractPendingListFragment) pager.getAdapter().instantiateItem(pager, tab);
        // A page counts as loaded when getData() is non-null, or when the empty layout is shown.
        TestSupport.idleUntil(() -> page.getData() != null || page.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        TestSupport.laidOut(page.getView().findViewById(R.id.recyclerview), 8000);
        return page.getView();
    }
}
