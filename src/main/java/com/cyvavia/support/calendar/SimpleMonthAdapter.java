package com.cyvavia.support.calendar;

import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One month per row, from the first month in the current year to the last month in the
 * controller's max year. In range mode a tap picks the check-in day and a later tap the check-out
 * day; a tap that is not after a lone check-in starts over. In single mode every tap picks one day.
 * Booked days (1 morning, 2 afternoon, 3 the whole day) cannot be tapped when fully booked, and a
 * range may not hold a booked night.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<DatePickerBaseHolder> implements SimpleMonthView.OnDayClickListener {

    private static final int MODE_RANGE = 0;
    private static final int FULL_DAY_BLOCKED = 3;
    private static final int AFTERNOON_BLOCKED = 2;

    private final TypedArray typedArray;
    private final DatePickerView datePickerView;
    private final Calendar calendar = Calendar.getInstance();
    /** The one selection, changed in place; the controller is handed this same object. */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final Map<CalendarDay, Integer> blockedDays = new HashMap<>();
    private int firstMonth;
    private int lastMonth;
    private boolean showBlocked;
    private DatePickerController controller;
    private int mode;

    public SimpleMonthAdapter(TypedArray typedArray, DatePickerView datePickerView) {
        this.typedArray = typedArray;
        this.datePickerView = datePickerView;
    }

    /**
     * DatePickerView passes months (0-11) here under the names startYear and endYear. A last month
     * of -1 ends the list with December of the year before the max year.
     */
    public void initAttr(Integer firstMonth, Integer lastMonth, Boolean showBlocked, DatePickerController controller) {
        this.firstMonth = firstMonth;
        this.lastMonth = lastMonth;
        this.showBlocked = showBlocked;
        this.controller = controller;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    @NonNull
    @Override
    public DatePickerBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookedStatusPickerHolder(parent, this, typedArray);
    }

    @Override
    public void onBindViewHolder(@NonNull DatePickerBaseHolder holder, int position) {
        int monthIndex = firstMonth + position;
        int year = calendar.get(Calendar.YEAR) + monthIndex / 12;
        int month = monthIndex % 12;
        // Stored first, then drawn by onBind.
        ((BookedStatusPickerHolder) holder).setBookedStatus(getBookedStatus(year, month));
        holder.onBind(position, year, month, calendar, selectedDays.getFirst(), selectedDays.getLast());
    }

    @Override
    public int getItemCount() {
        return (controller.getMaxYear() - calendar.get(Calendar.YEAR)) * 12 + lastMonth - firstMonth + 1;
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay calendarDay) {
        setSelectedDay(calendarDay);
    }

    /**
     * Selects a day as a tap on it does.
     */
    public void setSelectedDay(CalendarDay day) {
        Integer status = blockedDays.get(day);
        if (status != null && status == FULL_DAY_BLOCKED) {
            controller.onTabBlockedView(day.getDate());
            return;
        }
        CalendarDay first = selectedDays.getFirst();
        if (mode == MODE_RANGE && first != null && selectedDays.getLast() == null && day.after(first)) {
            if (holdsBookedNight(first, day)) {
                controller.onSelectedBlockedDate();
                return;
            }
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
            controller.onDayOfMonthSelected(day.year, day.month, day.day);
        }
        datePickerView.setCheckInDay(selectedDays.getFirst());
        datePickerView.setCheckOutDay(selectedDays.getLast());
        notifyDataSetChanged();
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    public void clearSelection() {
        selectedDays.setFirst(null);
        selectedDays.setLast(null);
        notifyDataSetChanged();
    }

    /**
     * Each entry is a day and its booked status.
     */
    public void setBlockedDates(List<Map.Entry<Date, Integer>> blocked) {
        blockedDays.clear();
        for (Map.Entry<Date, Integer> entry : blocked) {
            blockedDays.put(new CalendarDay(entry.getKey().getTime()), entry.getValue());
        }
    }

    /**
     * Whether a night from first up to the night before last is booked, i.e. its day is booked
     * from the afternoon on.
     */
    private boolean holdsBookedNight(CalendarDay first, CalendarDay last) {
        Calendar night = Calendar.getInstance();
        night.setTime(first.getDate());
        for (CalendarDay day = first; day.before(last); day = new CalendarDay(night.getTimeInMillis())) {
            Integer status = blockedDays.get(day);
            if (status != null && (status == AFTERNOON_BLOCKED || status == FULL_DAY_BLOCKED)) {
                return true;
            }
            night.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    /**
     * The booked days of one month, as day of month and status; none unless they are shown.
     */
    private List<Map.Entry<Integer, Integer>> getBookedStatus(int year, int month) {
        List<Map.Entry<Integer, Integer>> booked = new ArrayList<>();
        if (!showBlocked) {
            return booked;
        }
        for (Map.Entry<CalendarDay, Integer> entry : blockedDays.entrySet()) {
            CalendarDay day = entry.getKey();
            if (day.year == year && day.month == month) {
                booked.add(new AbstractMap.SimpleEntry<>(day.day, entry.getValue()));
            }
        }
        return booked;
    }

    /**
     * The first and the last selected day; either may be null.
     */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
