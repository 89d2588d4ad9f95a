/*
 * RecyclerView holder that wraps one BookedStatusMonthView per month row. onBind calls reuse on
 * the view, then passes a parameter map built from the bound month and the check-in/check-out
 * range. setBookedStatus passes block codes to the view separately.
 */
package com.cyvavia.support.calendar;

import android.content.res.TypedArray;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookedStatusPickerHolder extends DatePickerBaseHolder {
    /**
     * Computed once from the screen width when the holder is built, then sent as "height" on every
     * bind.
     */
    private final int cellHeight;
    private BookedStatusMonthView view;

    public BookedStatusPickerHolder(ViewGroup viewGroup, SimpleMonthView.OnDayClickListener listener, TypedArray typedArray) {
        super(new BookedStatusMonthView(viewGroup.getContext(), typedArray));
        this.cellHeight = calculateHeight(viewGroup);
        // itemView is the BookedStatusMonthView created in the super call, so this cast holds.
        view = (BookedStatusMonthView) itemView;
        view.setClickable(true);
        view.setOnDayClickListener(listener);
    }

    @Override
    public void onBind(int position, int yearOfClickedDay, int monthOfClickedDay, Calendar calendar, CalendarDay checkInDate, CalendarDay checkoutDate) {
        HashMap<String, Integer> drawingParams = new HashMap<>();
        // -1 means "no date". A null checkInDate or checkoutDate sends -1 for its year, month and
        // day.
        int checkInDay = -1, checkInMonth = -1, checkInYear = -1, checkOutDay = -1, checkOutMonth = -1, checkOutYear = -1;
        if (checkInDate != null) {
            checkInDay = checkInDate.day;
            checkInMonth = checkInDate.month;
            checkInYear = checkInDate.year;
        }
        if (checkoutDate != null) {
            checkOutDay = checkoutDate.day;
            checkOutMonth = checkoutDate.month;
            checkOutYear = checkoutDate.year;
        }

        // Runs before setMonthParams, so whatever reuse resets cannot wipe the new parameters.
        view.reuse();

        drawingParams.put("selected_begin_year", checkInYear);
        drawingParams.put("selected_last_year", checkOutYear);
        drawingParams.put("selected_begin_month", checkInMonth);
        drawingParams.put("selected_last_month", checkOutMonth);
        drawingParams.put("selected_begin_day", checkInDay);
        drawingParams.put("selected_last_day", checkOutDay);
        drawingParams.put("year", yearOfClickedDay);
        drawingParams.put("month", monthOfClickedDay);
        drawingParams.put("height", cellHeight);
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());

        view.setMonthParams(drawingParams);
        // Asks for a redraw with the new parameters.
        view.invalidate();
    }

    /**
     * onBind never touches the block codes, so these stay on the view until the next call.
     */
    public void setBookedStatus(List<Map.Entry<Integer, Integer>> bookedDates) {
        view.setBlockedDates(bookedDates);
    }
}
