/*
 * Callbacks the calendar sends to its host: a day picked, a range picked, blocked-date events, and
 * a query for the maximum year.
 */
package com.cyvavia.support.calendar;

import java.util.Date;

public interface DatePickerController {
    void onDayOfMonthSelected(int year, int month, int day);

    int getMaxYear();

    void onTabBlockedView(Date date);

    void onSelectedBlockedDate();

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDays);
}
