package com.cyvavia.support.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar arithmetic for the month views.
 */
class CalendarUtils {

    /**
     * Days in a month, with a 0-based month as in Calendar.MONTH.
     */
    static int getDaysInMonth(int month, int year) {
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
