package com.cyvavia.support.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar, with a 0-based month as in Calendar.MONTH. Equal by value.
 */
public class CalendarDay implements Serializable {
    int year;
    int month;
    int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day that holds the given time, in the default time zone.
     */
    public CalendarDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Midnight at the start of the day, in the default time zone.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public boolean after(CalendarDay other) {
        return compare(other) > 0;
    }

    public boolean before(CalendarDay other) {
        return compare(other) < 0;
    }

    private int compare(CalendarDay other) {
        if (year != other.year) {
            return year - other.year;
        }
        return month != other.month ? month - other.month : day - other.day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && compare((CalendarDay) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    /**
     * As yyyy-M-d, with the month counted from 1.
     */
    @Override
    public String toString() {
        return year + "-" + (month + 1) + "-" + day;
    }
}
