package com.cyvavia.modules.order.check_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.order.make_booking.BookingActivity;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class CheckDateActivityTest {

    private RentalServer server;
    private CheckDateActivity activity;
    private DatePickerView picker;

    /** Opens the calendar of a listing as the room page does, once its days have loaded. */
    private void open(String listingId) {
        server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        activity = Robolectric.buildActivity(CheckDateActivity.class,
                new Intent().putExtra("id", listingId)).setup().get();
        picker = activity.findViewById(R.id.pickerView);
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A tap on the day that many days from the server's today. */
    private void tap(int days) {
        LocalDate d = server.store.today.plusDays(days);
        picker.setSelectedDays(new CalendarDay(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth()));
    }

    private String day(int days) {
        LocalDate d = server.store.today.plusDays(days);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    @Test
    public void picksFreeDaysAndOpensTheBooking() {
        open("101");
        tap(20);
        tap(23);
        activity.findViewById(R.id.confirmBtn).performClick();

        BookingActivity booking = TestSupport.openNext(activity, BookingActivity.class);
        assertEquals("101", booking.getIntent().getStringExtra("id"));
        assertEquals(day(20), booking.getIntent().getStringExtra("checkInDateView"));
        assertEquals(day(23), booking.getIntent().getStringExtra("checkOutDate"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookedOrBlockedDaysCannotBePicked() {
        open("101");
        String refused = activity.getString(R.string.you_may_not_select_a_booked_date);
        // a whole booked day and the blocked +41 cannot be tapped
        for (int days : new int[]{11, 41}) {
            ShadowToast.reset();
            tap(days);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertNull(picker.getSelectedDays().getFirst());
        }
        // stays from today (one day's notice) or over the booked nights +10..+12 are refused at check-out
        for (int[] stay : new int[][]{{0, 2}, {8, 14}}) {
            shadowOf(activity).clickMenuItem(R.id.resetActionBtn);
            tap(stay[0]);
            ShadowToast.reset();
            tap(stay[1]);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertNull(picker.getSelectedDays().getLast());
        }
        // the first booked day is still free as a check-out day
        tap(10);
        assertEquals(new CalendarDay(java.sql.Date.valueOf(server.store.today.plusDays(10)).getTime()),
                picker.getSelectedDays().getLast());

        // the server's check refuses what the calendar lets through: one night where two are the minimum
        tap(20);
        tap(21);
        activity.findViewById(R.id.confirmBtn).performClick();
        TestSupport.idleUntil(() -> "This place needs a stay of at least 2 nights.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
