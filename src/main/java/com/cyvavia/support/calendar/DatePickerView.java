/*
 * Shows a vertical list of month grids with check-in and check-out labels, inflated from
 * view_date_picker. The constructor finds the views and keeps the styled attributes open.
 * setController then builds the SimpleMonthAdapter from those attributes and attaches it. The
 * methods that touch mAdapter therefore work only after setController. Detaching removes the
 * scroll listener and recycles the attributes.
 */
package com.cyvavia.support.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DatePickerView extends LinearLayout {
    protected SimpleMonthAdapter mAdapter;
    protected RecyclerView mRecycleView;
    protected TextView checkInDateView;
    protected TextView checkOutDate;
    private DatePickerController mController;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_date_picker, this, true);
        mRecycleView = (RecyclerView) (findViewById(R.id.date_picker_recycle_view));
        checkInDateView = findViewById(R.id.date_picker_check_in_date);
        checkOutDate = findViewById(R.id.date_picker_check_out_date);
        // Kept open past the constructor because setUpAdapter reads it later. onDetachedFromWindow
        // recycles it.
        typedArray = context.obtainStyledAttributes(attr, R.styleable.DatePickerView);
        // Skips list setup when the view is shown in the layout editor preview.
        if (!isInEditMode()) {
            init(context);
        }
    }

    public void setController(DatePickerController controller) {
        mController = controller;
        // The adapter is created only on the first call. Later calls store the new controller in
        // mController, but the adapter keeps the controller it was created with.
        setUpAdapter();
        mAdapter.notifyDataSetChanged();
        mRecycleView.setAdapter(mAdapter);
    }

    public void clearSelection() {
        // Also resets both labels to their placeholder strings.
        mAdapter.clearSelection();
        setCheckInDay(null);
        setCheckOutDay(null);
    }

    /**
     * Needs setController to have run, because mAdapter is null until then.
     */
    public void setBlockedDates(List<Map.Entry<Date, Integer>> blocked) {
        mAdapter.setBlockedDates(blocked);
        mAdapter.notifyDataSetChanged();
    }

    protected int mPreviousScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE, mCurrentScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    protected long mPreviousScrollPosition;
    protected Context mContext;
    private RecyclerView.OnScrollListener onScrollListener;
    private TypedArray typedArray;

    public void init(Context context) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mContext = context;
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early while the list has no child.
                SimpleMonthView child = (SimpleMonthView) recyclerView.getChildAt(0);
                if (child == null) {
                    return;
                }
                // Stores the latest vertical delta and copies the current scroll state into the
                // previous one.
                mPreviousScrollPosition = dy;
                mPreviousScrollState = DatePickerView.this.mCurrentScrollState;
            }
        };
        setUpListView();
    }

    protected void setUpAdapter() {
        if (mAdapter == null) {
            // Reads year bounds, mode and the blocked flag from the styled attributes by index.
            // The defaults come from the current calendar or fixed values.
            mAdapter = new SimpleMonthAdapter(typedArray, this);
            Calendar cal = Calendar.getInstance();

            Integer startYear = typedArray.getInt(14, cal.get(Calendar.MONTH));
            Integer endYear = typedArray.getInt(17, ((cal.get(Calendar.MONTH) - 1) % 12));
            Integer mode = typedArray.getInt(18, 0);

            Boolean showBlocked = typedArray.getBoolean(11, false);
            mAdapter.initAttr(startYear, endYear, showBlocked, mController);
            mAdapter.setMode(mode);
        }
        mAdapter.notifyDataSetChanged();
    }

    protected void setUpListView() {
        mRecycleView.setVerticalScrollBarEnabled(false);
        mRecycleView.addOnScrollListener(onScrollListener);
        mRecycleView.setFadingEdgeLength(0);
    }

    public SimpleMonthAdapter.SelectedDays<CalendarDay> getSelectedDays() {
        return mAdapter.getSelectedDays();
    }

    public void setSelectedDays(CalendarDay selectedDays) {
        mAdapter.setSelectedDay(selectedDays);
    }

    protected DatePickerController getController() {
        return mController;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the addOnScrollListener call made in setUpListView.
        mRecycleView.removeOnScrollListener(onScrollListener);
        if (typedArray != null) {
            // The field is nulled after recycle, so a second detach does not recycle the same
            // array again.
            typedArray.recycle();
            typedArray = null;
        }
    }

    public void setCheckInDay(CalendarDay calendarDay) {
        if (calendarDay == null) {
            checkInDateView.setText(R.string.check_in_date);
        } else {
            // Puts the weekday name on the first line, then the month name, two-digit day and
            // year, all in the device locale. A null day shows the placeholder string instead.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE\nMMMM dd, yyyy", Locale.getDefault());
            checkInDateView.setText(sdf.format(calendarDay.getDate()));
        }
    }

    public void setCheckOutDay(CalendarDay calendarDay) {
        if (calendarDay == null) {
            checkOutDate.setText(R.string.check_out_date);
        } else {
            // Same format as the check-in label, so both labels line up.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE\nMMMM dd, yyyy", Locale.getDefault());
            checkOutDate.setText(sdf.format(calendarDay.getDate()));
        }
    }
}
