/*
 * Shows a calendar for choosing a stay, pre-selects the check-in and check-out days passed in the
 * launching intent, and greys out blocked days that the presenter loads from the server. The
 * presenter owns the picker controller and the confirm listener, so it is created before either is
 * wired in. After the server accepts the chosen range, the presenter calls moveToBookActivity,
 * which either hands the dates back to the caller or opens BookingActivity.
 */
package com.cyvavia.modules.order.check_date;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.modules.order.make_booking.BookingActivity;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerView;
import com.cyvavia.support.utils.DateUtils;
import com.cyvavia.support.utils.IntentUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CheckDateActivity extends NewTitleActivity implements ICheckDateView {

    @BindView(R.id.pickerView)
    DatePickerView pickerView;
    @BindView(R.id.confirmBtn)
    View confirmBtn;

    private ICheckDatePresenter presenter;

    /**
     * When true, the screen was opened for a result from the booking flow, so it returns the dates
     * instead of starting a new booking screen.
     */
    private boolean isFromBooking = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_date);
        // Must run before the two setup calls, which read the controller and the click listener
        // from the presenter.
        presenter = new CheckDatePresenter(this);

        setupPickerView();
        setupBottomBar();
        setCenterTitle(getString(R.string.select_date));
        presenter.requestToGetAvailableDate();
        // Read after the availability request starts; the flag is only used in moveToBookActivity,
        // which runs after the user confirms a range.
        isFromBooking = getIntent().getBooleanExtra("from_booking", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.resetActionBtn) {
            return super.onOptionsItemSelected(item);
        }
        // The reset menu action drops the current range but keeps the screen open.
        pickerView.clearSelection();
        return true;
    }

    private void setupBottomBar() {
        confirmBtn.setOnClickListener(presenter.getConfirmOnClickListener());
    }

    private void setupPickerView() {
        pickerView.setController(presenter.getDatePickerController());

        final String checkIn = IntentUtils.optString(this, "checkInDateView");
        final String checkOut = IntentUtils.optString(this, "checkOutDate");

        // Pre-selection happens only when both extras are present; a lone check-in date is
        // ignored.
        if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
            long checkInLong = DateUtils.parseTimeStampWithFormat("yyyy-MM-dd", checkIn);
            long checkOutLong = DateUtils.parseTimeStampWithFormat("yyyy-MM-dd", checkOut);
            // Called with check-in first, then check-out, to mark both ends of the range.
            pickerView.setSelectedDays(new CalendarDay(checkInLong));
            pickerView.setSelectedDays(new CalendarDay(checkOutLong));
        }

    }

    @Override
    public void moveToBookActivity(String roomID, String checkInDateView, String checkOutDate) {
        final Intent intent = new Intent(this, BookingActivity.class)
                .putExtra("id", roomID)
                .putExtra("checkInDateView", checkInDateView)
                .putExtra("checkOutDate", checkOutDate);
        // setResult sends the intent with the chosen dates back to the caller; in both branches
        // finish() then closes this screen.
        if (isFromBooking) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void setBlockedDates(List<Map.Entry<Date, Integer>> dateList) {
        pickerView.setBlockedDates(dateList);
    }
}
