/*
 * Date-range picker screen that acts as controller for its DatePickerView: the view reports range
 * selections back here, a single-day pick discards any stored range, and Apply returns the stored
 * range to the caller under "dateObj" with RESULT_OK and closes. The reset menu item clears the
 * picker's own selection.
 */
package com.cyvavia.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerController;
import com.cyvavia.support.calendar.DatePickerView;
import com.cyvavia.support.calendar.SimpleMonthAdapter;
import com.cyvavia.support.utils.Logger;

import java.util.Calendar;
import java.util.Date;

public class NewCalendarActivity extends NewTitleActivity implements DatePickerController {
    @BindView(R.id.date_picker)
    DatePickerView datePicker;
    /**
     * Holds the last completed range; null means Apply does nothing.
     */
    private SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        datePicker.setController(this);
        setCenterTitle(getString(R.string.select_date));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.resetActionBtn:
                datePicker.clearSelection();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public int getMaxYear() {
        // Lets the picker reach through the end of next calendar year.
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // A single tapped day starts a new selection, so the earlier range is dropped until the
        // range callback fires again.
        selectedDays = null;

    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDays) {
        this.selectedDays = selectedDays;
    }

    @Override
    public void onSelectedBlockedDate() {

    }

    @Override
    public void onTabBlockedView(Date date) {

    }

    @OnClick(R.id.apply)
    public void clickApply() {
        // Without a range the screen stays open and no result is set.
        if (selectedDays != null) {
            Intent intent = new Intent();
            intent.putExtra("dateObj", selectedDays);
            Logger.e("devlog", "clickApply: "+String.valueOf(selectedDays.getFirst())+" "+String.valueOf(selectedDays.getLast()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
