/*
 * Draws one month of a date-range calendar as a custom View and turns taps into CalendarDay
 * callbacks. setMonthParams takes a key/value map with the month, year, selection bounds and row
 * height. From it, it derives the weekday offset of the 1st, the day count and the row count that
 * onMeasure uses for height. Each onDraw rebuilds a per-day DayStatus map, then paints the title
 * line and label, the selection backgrounds, and finally the day numbers on top. The drawing loops
 * and getDayFromLocation share one grid geometry (mPadding, mPaddingDay, ROW_HEIGHT,
 * MONTH_HEADER_SIZE), so a change to one must be mirrored in the others.
 */
package com.cyvavia.support.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;

import com.cyvavia.R;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

class SimpleMonthView extends View {

    /**
     * Keys of the map passed to setMonthParams; month and year are required and every other key is
     * optional.
     */
    public static final String VIEW_PARAMS_HEIGHT = "height";

    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_YEAR = "year";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_DAY = "selected_begin_day";
    public static final String VIEW_PARAMS_SELECTED_LAST_DAY = "selected_last_day";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_MONTH = "selected_begin_month";
    public static final String VIEW_PARAMS_SELECTED_LAST_MONTH = "selected_last_month";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_YEAR = "selected_begin_year";
    public static final String VIEW_PARAMS_SELECTED_LAST_YEAR = "selected_last_year";
    public static final String VIEW_PARAMS_WEEK_START = "week_start";

    /**
     * Floor applied to a row height supplied through the height key.
     */
    protected static int MIN_HEIGHT = 10;

    /**
     * Per-day state that decides background and text paint. calculateSingleDayStatus here only
     * yields PREVIOUS, AVAILABLE and the three SELECTED values; any other value gets no background
     * and the normal text paint.
     */
    protected enum DayStatus {
        PREVIOUS,
        MORNING_BLOCKED,
        AFTERNOON_BLOCKED,
        FULL_DAY_BLOCKED,
        AVAILABLE,
        SELECTED_NORMAL,
        SELECTED_CHECK_IN,
        SELECTED_CHECK_OUT
    }

    /**
     * These sizes are static but written by every constructor call, so the values from the most
     * recently constructed view apply to all instances.
     */
    protected static int MINI_DAY_NUMBER_TEXT_SIZE;
    protected static int MONTH_LABEL_TEXT_SIZE;
    protected static int MONTH_DAY_LABEL_TEXT_SIZE;

    protected static int MONTH_HEADER_SIZE;
    protected static int CURRENT_CIRCLE_SIZE;

    protected static final int DEFAULT_NUM_ROWS = 6;
    /**
     * Pixels subtracted from the computed text baseline of every row in both drawing loops.
     */
    protected static final int DAY_SEPARATOR_WIDTH = 50;

    /**
     * 255 is full opacity for the selection and today fill.
     */
    private static final int SELECTED_CIRCLE_ALPHA = 255;
    /**
     * Height in pixels of one week row; starts from a dimension resource and is replaced by the
     * height key in setMonthParams.
     */
    protected int ROW_HEIGHT;

    /**
     * Title margin in density units; multiplied by ratio before use.
     */
    protected static final int mMonthPadding = 15;

    protected final Paint mMonthLinePaint;

    protected final Paint mMonthTitlePaint;

    protected final Paint mSelectedBGPaint;

    protected final Paint mSelectedTextSmallPaint;

    protected final Paint mSelectedTextPaint;

    protected final Paint mPreviousDayTextPaint;

    protected final Paint mNormalTextPaint;

    private Paint mBlankBGPaint;

    /**
     * Set to false in the constructor; while false, past days are drawn as PREVIOUS and clicks on
     * earlier days of today's month are dropped.
     */
    protected final Boolean isPrevDayEnabled;
    protected int mPadding;
    /**
     * Half of a cell's width, set to ROW_HEIGHT / 2 only when the height key is given; until then
     * it is 0.
     */
    private int mPaddingDay;

    /**
     * Integer density factor: densityDpi / 160 truncated, so 480 dpi gives 3 and 240 dpi gives 1.
     */
    private final int ratio;

    protected final Calendar mDayLabelCalendar;
    protected final Calendar mCalendar;
    /**
     * Snapshot of the current time taken once in the constructor; every today and past-day
     * comparison uses this snapshot.
     */
    final Time today;

    protected int mMonth;
    protected int mYear;
    protected int mWidth;
    protected boolean mHasToday = false;
    protected boolean mIsPrev = false;
    /**
     * -1 marks a selection field as unset; values persist across setMonthParams calls when their
     * key is absent.
     */
    protected int mSelectedBeginDay = -1;
    protected int mSelectedLastDay = -1;
    protected int mSelectedBeginMonth = -1;
    protected int mSelectedLastMonth = -1;
    protected int mSelectedBeginYear = -1;
    protected int mSelectedLastYear = -1;
    protected int mToday = -1;
    /**
     * Calendar.DAY_OF_WEEK numbering, where 1 is Sunday.
     */
    protected int mWeekStart = 1;
    protected int DAYS_IN_WEEK = 7;
    /**
     * Number of days in the shown month once setMonthParams has run.
     */
    protected int mNumCells = DAYS_IN_WEEK;
    /**
     * DAY_OF_WEEK of the shown month's first day.
     */
    private int mDayOfWeekStart = 0;
    private int mNumRows = DEFAULT_NUM_ROWS;
    private OnDayClickListener mOnDayClickListener;

    /**
     * Keys are days of the month from 1 to mNumCells; rebuilt on every draw.
     */
    protected SparseArray<DayStatus> dayStatusMap;


    public SimpleMonthView(Context context, TypedArray typedArray) {
        super(context);

        Resources res = context.getResources();

        MINI_DAY_NUMBER_TEXT_SIZE = typedArray.getDimensionPixelSize(R.styleable.SimpleMonthCalendarView_text_size_day, res.getDimensionPixelSize(R.dimen.text_size_day));
        CURRENT_CIRCLE_SIZE = typedArray.getDimensionPixelSize(R.styleable.SimpleMonthCalendarView_current_day_radius, res.getDimensionPixelOffset(R.dimen.current_day_radius));
        MONTH_DAY_LABEL_TEXT_SIZE = typedArray.getDimensionPixelSize(R.styleable.SimpleMonthCalendarView_text_size_day_name, res.getDimensionPixelSize(R.dimen.text_size_day_name));

        MONTH_HEADER_SIZE = typedArray.getDimensionPixelOffset(R.styleable.SimpleMonthCalendarView_header_month_height, res.getDimensionPixelOffset(R.dimen.header_month_height));
        ROW_HEIGHT = res.getDimensionPixelOffset(R.dimen.calendar_cell_height);

        ratio = (Resources.getSystem().getDisplayMetrics().densityDpi) / 160;

        mDayLabelCalendar = Calendar.getInstance();
        mCalendar = Calendar.getInstance();

        today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        // Start padding read as a plain integer; without the attribute it is ratio * 20, for
        // example 60 px at ratio 3.
        mPadding = typedArray.getInt(R.styleable.SimpleMonthCalendarView_paddingStart, ratio * 20);

        mBlankBGPaint = new Paint();
        mBlankBGPaint.setColor(Color.WHITE);
        mBlankBGPaint.setStyle(Paint.Style.FILL);

        mMonthLinePaint = new Paint();
        mMonthLinePaint.setStrokeWidth(2f);
        mMonthLinePaint.setColor(typedArray.getColor(R.styleable.SimpleMonthCalendarView_month_line, res.getColor(R.color.normal_day)));

        mMonthTitlePaint = new Paint();
        mMonthTitlePaint.setFakeBoldText(true);
        mMonthTitlePaint.setAntiAlias(true);
        mMonthTitlePaint.setTextSize(typedArray.getDimensionPixelSize(R.styleable.SimpleMonthCalendarView_text_size_month, res.getDimensionPixelSize(R.dimen.text_size_month)));

        mMonthTitlePaint.setTypeface(Typeface.create(res.getString(R.string.sans_serif), Typeface.BOLD));
        mMonthTitlePaint.setColor(typedArray.getColor(5, res.getColor(R.color.normal_day)));
        mMonthTitlePaint.setTextAlign(Align.LEFT);
        mMonthTitlePaint.setStyle(Style.FILL);

        mSelectedBGPaint = new Paint();
        mSelectedBGPaint.setAntiAlias(true);
        mSelectedBGPaint.setColor(typedArray.getColor(R.styleable.SimpleMonthCalendarView_selected_day_background, res.getColor(R.color.auth_text_2)));
        mSelectedBGPaint.setStyle(Style.FILL);
        mSelectedBGPaint.setAlpha(SELECTED_CIRCLE_ALPHA);

        mSelectedTextSmallPaint = new Paint();
        mSelectedTextSmallPaint.setAntiAlias(true);
        mSelectedTextSmallPaint.setTextSize(res.getDimensionPixelSize(R.dimen.text_size_check_in_out));
        mSelectedTextSmallPaint.setColor(typedArray.getColor(R.styleable.SimpleMonthCalendarView_selected_day_text, res.getColor(R.color.selected_day_text)));
        mSelectedTextSmallPaint.setTypeface(Typeface.create(res.getString(R.string.sans_serif), Typeface.NORMAL));
        mSelectedTextSmallPaint.setStyle(Style.FILL);
        mSelectedTextSmallPaint.setTextAlign(Align.CENTER);

        mSelectedTextPaint = new Paint();
        mSelectedTextPaint.setAntiAlias(true);
        mSelectedTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mSelectedTextPaint.setColor(typedArray.getColor(R.styleable.SimpleMonthCalendarView_selected_day_text, res.getColor(R.color.selected_day_text)));
        mSelectedTextPaint.setTypeface(Typeface.create(res.getString(R.string.sans_serif), Typeface.NORMAL));
        mSelectedTextPaint.setStyle(Style.FILL);
        mSelectedTextPaint.setTextAlign(Align.CENTER);

        mPreviousDayTextPaint = new Paint();
        mPreviousDayTextPaint.setAntiAlias(true);
        mPreviousDayTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mPreviousDayTextPaint.setColor(typedArray.getColor(R.styleable.SimpleMonthCalendarView_month_line, res.getColor(R.color.normal_day)));
        mPreviousDayTextPaint.setTypeface(Typeface.create(res.getString(R.string.sans_serif), Typeface.NORMAL));
        mPreviousDayTextPaint.setStyle(Style.FILL);
        mPreviousDayTextPaint.setTextAlign(Align.CENTER);

        mNormalTextPaint = new Paint();
        mNormalTextPaint.setAntiAlias(true);
        mNormalTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mNormalTextPaint.setColor(typedArray.getColor(6, res.getColor(R.color.normal_day)));
        mNormalTextPaint.setTypeface(Typeface.create(res.getString(R.string.sans_serif), Typeface.NORMAL));
        mNormalTextPaint.setStyle(Style.FILL);
        mNormalTextPaint.setTextAlign(Align.CENTER);

        isPrevDayEnabled = false;

        // AbsListView.LayoutParams is the params type AbsListView uses for its children.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rows needed = ceil((offset + days) / 7). With offset 5 and 31 days, 36 / 7 is 5 with
     * remainder 1, giving 6 rows; with offset 0 and 28 days it is exactly 4.
     */
    private int calculateNumRows() {
        int offset = findDayOffset();
        int dividend = ((offset + mNumCells) / DAYS_IN_WEEK);
        int remainder = ((offset + mNumCells) % DAYS_IN_WEEK);
        return dividend + ((remainder > 0) ? 1 : 0);
    }

    /**
     * Count of blank cells before the 1st, from 0 to 6 when both inputs are DAY_OF_WEEK values. If
     * the 1st is a Sunday (1) and weeks start Monday (2), the result is (1 + 7) - 2 = 6.
     */
    protected int findDayOffset() {
        return (mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + DAYS_IN_WEEK)
                : mDayOfWeekStart) - mWeekStart;
    }

    /**
     * Formats mCalendar, which setMonthParams points at the 1st of the shown month, with a pattern
     * from resources in the default locale.
     */
    private String getMonthAndYearString() {
        long millis = mCalendar.getTimeInMillis();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(getContext().getString(R.string.month_custom_format), Locale.getDefault());
        String text = sdf.format(new Date(millis));
        return text;
    }

    private void onDayClick(CalendarDay calendarDay) {
        // The listener is called unless previous days are disabled and the day lies in today's
        // month and year before today's day of month.
        if (mOnDayClickListener != null && (isPrevDayEnabled || calendarDay.month != today.month || calendarDay.year != today.year || calendarDay.day >= today.monthDay)) {
            mOnDayClickListener.onDayClick(this, calendarDay);
        }
    }

    /**
     * Time.month is zero-based like Calendar.MONTH, so it compares directly with mMonth.
     */
    private boolean sameDay(int monthDay, Time time) {
        return mYear == time.year && mMonth == time.month
                && monthDay == time.monthDay;
    }

    /**
     * True when the shown year is earlier, or the same year has an earlier month, or the month
     * matches and monthDay is before today's day; the last test compares month and day only.
     */
    private boolean prevDay(int monthDay, Time time) {
        return ((mYear < time.year)) ||
                (mYear == time.year && mMonth < time.month) ||
                (mMonth == time.month && monthDay < time.monthDay);
    }

    /**
     * Returns null for taps in the side padding, in the header, past the seventh column, or on a
     * blank cell before the 1st or after the last day.
     */
    public CalendarDay getDayFromLocation(float x, float y) {
        int padding = mPadding;
        if ((x < padding) || (x > mWidth - mPadding)) {
            return null;
        }
        if (y < MONTH_HEADER_SIZE) {
            return null;
        }
        // The cast applies to the difference before integer division, so the row is floor((y -
        // header) / ROW_HEIGHT); with header 100 and row 120, y = 370 gives 270 / 120 = 2, the
        // third row.
        int yDay = (int) (y - MONTH_HEADER_SIZE) / (ROW_HEIGHT);
        // Column = (x - padding) / cell width, where a cell is 2 * mPaddingDay wide as drawn. For
        // example, padding 20, mPaddingDay 50 and x = 380 give 360 / 100 = 3. Subtracting the
        // first-day offset and adding one turns the cell into a day of the month.
        int column = (int) ((x - padding) / (mPaddingDay * 2));
        if (column >= DAYS_IN_WEEK) {
            return null;
        }
        int day = column - findDayOffset() + 1;
        // Each earlier row adds seven days. With offset 3, column 1 and row 2: 1 - 3 + 1 + 14 =
        // 13.
        day += yDay * DAYS_IN_WEEK;

        // A day below 1 or beyond the month length falls on a blank cell of the grid.
        if (mMonth > 11 || mMonth < 0 || CalendarUtils.getDaysInMonth(mMonth, mYear) < day || day < 1) {
            return null;
        }
        return new CalendarDay(mYear, mMonth, day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the computed rows plus the header exactly, e.g. 6 * 120 + 100 = 820; width
        // takes the spec size whatever its mode.
        int preferredHeight = ROW_HEIGHT * mNumRows + MONTH_HEADER_SIZE;
        int preferredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(preferredWidth, preferredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // mWidth stays 0 until the first layout, so hit-testing and the title depend on this
        // having run.
        mWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay calendarDay = getDayFromLocation(event.getX(), event.getY());
            if (calendarDay != null) {
                onDayClick(calendarDay);
            }
        }
        // Returning true also consumes ACTION_DOWN, which Android requires for the view to receive
        // the later ACTION_UP.
        return true;
    }

    /**
     * Restores the default six rows and requests layout; the real row count comes back on the next
     * setMonthParams.
     */
    public void reuse() {
        mNumRows = DEFAULT_NUM_ROWS;
        requestLayout();
    }

    public void setMonthParams(HashMap<String, Integer> map) {
        // Month and year have no defaults, so a map lacking either is rejected before any state
        // changes.
        if (!map.containsKey(VIEW_PARAMS_MONTH) || !map.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        // The whole map is kept as the view's tag.
        setTag(map);
        // We keep the current value for any params not present
        if (map.containsKey(VIEW_PARAMS_HEIGHT)) {
            ROW_HEIGHT = map.get(VIEW_PARAMS_HEIGHT);
            if (ROW_HEIGHT < MIN_HEIGHT) {
                ROW_HEIGHT = MIN_HEIGHT;
            }
            // A cell is 2 * mPaddingDay wide, so cells come out as wide as a row is high, minus
            // one pixel for odd heights.
            mPaddingDay = ROW_HEIGHT / 2;
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_BEGIN_DAY)) {
            mSelectedBeginDay = map.get(VIEW_PARAMS_SELECTED_BEGIN_DAY);
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_LAST_DAY)) {
            mSelectedLastDay = map.get(VIEW_PARAMS_SELECTED_LAST_DAY);
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_BEGIN_MONTH)) {
            mSelectedBeginMonth = map.get(VIEW_PARAMS_SELECTED_BEGIN_MONTH);
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_LAST_MONTH)) {
            mSelectedLastMonth = map.get(VIEW_PARAMS_SELECTED_LAST_MONTH);
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_BEGIN_YEAR)) {
            mSelectedBeginYear = map.get(VIEW_PARAMS_SELECTED_BEGIN_YEAR);
        }
        if (map.containsKey(VIEW_PARAMS_SELECTED_LAST_YEAR)) {
            mSelectedLastYear = map.get(VIEW_PARAMS_SELECTED_LAST_YEAR);
        }

        mMonth = map.get(VIEW_PARAMS_MONTH);
        mYear = map.get(VIEW_PARAMS_YEAR);
        mHasToday = false;
        mToday = -1;

        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        // Month, year and day 1 are set before DAY_OF_WEEK is read so the weekday belongs to the
        // 1st of the shown month; Calendar recomputes its fields on that get.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (map.containsKey(VIEW_PARAMS_WEEK_START)) {
            mWeekStart = map.get(VIEW_PARAMS_WEEK_START);
        } else {
            // Without the key, the week start follows the calendar's locale default.
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }

        mNumCells = CalendarUtils.getDaysInMonth(mMonth, mYear);

        // Finds today's day in this month, if any, for mHasToday and mToday. mIsPrev is
        // overwritten on each pass and ends holding the result for the month's last day.
        for (int i = 0; i < mNumCells; i++) {
            final int day = i + 1;
            if (sameDay(day, today)) {
                mHasToday = true;
                mToday = day;
            }
            mIsPrev = prevDay(day, today);
        }
        // Must run after mDayOfWeekStart, mWeekStart and mNumCells are set, since the offset and
        // the cell count feed it.
        mNumRows = calculateNumRows();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        mOnDayClickListener = onDayClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The status map is rebuilt first because both drawing passes read it; backgrounds are
        // drawn before numbers so the text lies on top.
        calculateDateStatus();
        drawMonthTitle(canvas);
        drawDayTextBackGround(canvas);
        drawDayText(canvas);
    }

    protected void calculateDateStatus() {
        // A fresh map each draw, so selection changes from setMonthParams show on the next redraw.
        dayStatusMap = new SparseArray<>();
        for (int i = 1; i <= mNumCells; i++) {
            calculateSingleDayStatus(dayStatusMap, i);
        }
    }

    protected void drawMonthTitle(Canvas canvas) {

        // Left and right title margin in pixels, e.g. 15 * 3 = 45 at ratio 3.
        int x = mMonthPadding * ratio;
        int right = mWidth - x;
        // The divider line sits at (header - label size) / 2; with header 100 and label 40 it is
        // at 30, and the text baseline below ends at 50.
        int yMonth = (MONTH_HEADER_SIZE - MONTH_DAY_LABEL_TEXT_SIZE) / 2;

        canvas.drawLine(x, yMonth, right, yMonth, mMonthLinePaint);

        yMonth += MONTH_DAY_LABEL_TEXT_SIZE / 2;
        StringBuilder dayOfTheWeekLabel = new StringBuilder(getMonthAndYearString().toLowerCase());
        // Lower-cases the formatted label in the default locale and capitalizes only its first
        // character.
        dayOfTheWeekLabel.setCharAt(0, Character.toUpperCase(dayOfTheWeekLabel.charAt(0)));

        float widthOfMonth = mMonthTitlePaint.measureText(dayOfTheWeekLabel.toString());

        // A white box from one label height above the baseline down to the baseline, reaching two
        // margins past the text, covers the divider behind the label, so the line shows only to
        // its right.
        canvas.drawRect(x,yMonth - MONTH_DAY_LABEL_TEXT_SIZE, x + widthOfMonth + (x * 2),yMonth,mBlankBGPaint);

        canvas.drawText(dayOfTheWeekLabel.toString(), x, yMonth, mMonthTitlePaint);
    }

    protected void drawDayTextBackGround(Canvas canvas) {

        // Baseline of the first row: (ROW_HEIGHT + text size) / 2 - 50 + header; with row 120,
        // text 40 and header 100 that is 80 - 50 + 100 = 130.
        int y = ((ROW_HEIGHT + MINI_DAY_NUMBER_TEXT_SIZE) / 2) - DAY_SEPARATOR_WIDTH + MONTH_HEADER_SIZE;
        int dayOfWeek = findDayOffset();

        for (int i = 1; i <= mNumCells; i++) {

            // Column centre: mPaddingDay * (1 + 2 * column) + mPadding, e.g. 60 * 5 + 60 = 360 for
            // column 2. This matches the column formula in getDayFromLocation.
            int x = (mPaddingDay * (1 + dayOfWeek * 2)) + mPadding;

            dayOfWeek++;

            drawSingleBG(canvas, dayStatusMap.get(i), x, y, mPaddingDay);

            CalendarDay calendarToday = new CalendarDay(today.year, today.month, today.monthDay);
            CalendarDay calendarCell = new CalendarDay(mYear, mMonth, i);

            // The today dot is drawn 0.6 * mPaddingDay below the baseline, and only when today's
            // cell is AVAILABLE, so it does not show on selected days.
            if (calendarToday.equals(calendarCell) && dayStatusMap.get(i) == DayStatus.AVAILABLE) {
                canvas.drawCircle(x, (int) (mPaddingDay * 0.60) + y, CURRENT_CIRCLE_SIZE, mSelectedBGPaint);
            }


            // After the seventh column, the next day wraps to column 0 of the next row.
            if (dayOfWeek == DAYS_IN_WEEK) {
                dayOfWeek = 0;
                y += ROW_HEIGHT;
            }
        }
    }

    /**
     * Same grid walk as drawDayTextBackGround; the two loops must keep identical x and y steps so
     * numbers land on their backgrounds.
     */
    protected void drawDayText(Canvas canvas) {

        int y = ((ROW_HEIGHT + MINI_DAY_NUMBER_TEXT_SIZE) / 2) - DAY_SEPARATOR_WIDTH + MONTH_HEADER_SIZE;
        int dayOfWeek = findDayOffset();

        for (int i = 1; i <= mNumCells; i++) {

            int x = (mPaddingDay * (1 + dayOfWeek * 2)) + mPadding;

            dayOfWeek++;

            drawSingleText(i, canvas, dayStatusMap.get(i), x, y, mPaddingDay);

            if (dayOfWeek == DAYS_IN_WEEK) {
                dayOfWeek = 0;
                y += ROW_HEIGHT;
            }
        }
    }

    // can be overridden to implement the blocked/morning/midday logic
    protected void calculateSingleDayStatus(SparseArray<DayStatus> mDayStatusMap, int i) {
        CalendarDay calendarToday = new CalendarDay(today.year, today.month, today.monthDay);
        CalendarDay calendarCell = new CalendarDay(mYear, mMonth, i);
        // Order sets priority: a day for which today's CalendarDay reports after() is PREVIOUS and
        // nothing else is checked, so a past check-in day shows as PREVIOUS. Check-in and
        // check-out need day, month and year to match.
        if (!isPrevDayEnabled && calendarToday.after(calendarCell)) {
            mDayStatusMap.put(i, DayStatus.PREVIOUS);
            return;
        }

        // first try selected in/out days
        if (mMonth == mSelectedBeginMonth && i == mSelectedBeginDay && mYear == mSelectedBeginYear) {
            mDayStatusMap.put(i, DayStatus.SELECTED_CHECK_IN);
            return;
        }
        if (mMonth == mSelectedLastMonth && i == mSelectedLastDay && mYear == mSelectedLastYear) {
            mDayStatusMap.put(i, DayStatus.SELECTED_CHECK_OUT);
            return;
        }
        // in between days are following
        if (mSelectedBeginDay != -1 && mSelectedLastDay != -1) {
            // Reached only when both bound days are set; days strictly between the bounds become
            // SELECTED_NORMAL, the bounds themselves having been handled above.
            CalendarDay checkIn = new CalendarDay(mSelectedBeginYear, mSelectedBeginMonth, mSelectedBeginDay);
            CalendarDay checkOut = new CalendarDay(mSelectedLastYear, mSelectedLastMonth, mSelectedLastDay);
            CalendarDay dayToCompare = new CalendarDay(mYear, mMonth, i);

            if (checkIn.before(dayToCompare) && checkOut.after(dayToCompare)) {
                mDayStatusMap.put(i, DayStatus.SELECTED_NORMAL);
                return;
            }
        }

        // add the rest as available days
        mDayStatusMap.put(i, DayStatus.AVAILABLE);
    }

    // can be overridden to implement the blocked/morning/midday logic
    protected void drawSingleBG(Canvas canvas, DayStatus dayStatus, int x, int y, int cellOffset) {

        // selected days get a filled rectangle, check-in/out days also a short label
        switch (dayStatus) {

            case SELECTED_NORMAL:
            case SELECTED_CHECK_IN:
            case SELECTED_CHECK_OUT:

                // Square of side 2 * cellOffset - 8, inset 4 px, centred on x and on a point a
                // third of the text size above the baseline. With x 360, y 130, cellOffset 60 and
                // text 40, it spans 304 to 416 across and 61 to 173 down.
                RectF rectF = new RectF(x - cellOffset + 4, y - MINI_DAY_NUMBER_TEXT_SIZE / 3 - cellOffset + 4, x + cellOffset - 4, y - MINI_DAY_NUMBER_TEXT_SIZE / 3 + cellOffset - 4);
                canvas.drawRect(rectF, mSelectedBGPaint);
                switch (dayStatus) {
                    case SELECTED_CHECK_IN:
                        // The short check-in or check-out label sits 0.6 * mPaddingDay below the
                        // number's baseline, in the small selected paint.
                        canvas.drawText(getResources().getText(R.string.check_in_short).toString(), x, y + (int) (mPaddingDay * 0.6), mSelectedTextSmallPaint);
                        break;
                    case SELECTED_CHECK_OUT:
                        canvas.drawText(getResources().getText(R.string.check_out_short).toString(), x, y + (int) (mPaddingDay * 0.6), mSelectedTextSmallPaint);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    // can be overridden to implement the blocked/morning/midday logic
    protected void drawSingleText(int monthDay, Canvas canvas, DayStatus dayStatus, int x, int y, int cellOffset) {

        Paint paintToUse;
        // Selected states share the selected text paint; every status other than PREVIOUS and the
        // selected ones, including the blocked values, uses the normal paint.
        switch (dayStatus) {

            case SELECTED_NORMAL:
            case SELECTED_CHECK_IN:
            case SELECTED_CHECK_OUT:
                paintToUse = mSelectedTextPaint;
                break;
            case PREVIOUS:
                paintToUse = mPreviousDayTextPaint;
                break;
            default:
                paintToUse = mNormalTextPaint;
        }
        // Two-digit, zero-padded number, so day 5 draws as "05", centred on x by the CENTER
        // alignment.
        canvas.drawText(String.format(Locale.getDefault(), "%02d", monthDay), x, y, paintToUse);
    }

    /**
     * Receives the view and the resolved day after an ACTION_UP on a valid cell that passes the
     * past-day check in onDayClick.
     */
    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, CalendarDay calendarDay);
    }
}
