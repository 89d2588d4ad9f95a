/*
 * Month grid that adds booking-block marks to SimpleMonthView days. The owner passes (day, code)
 * pairs through setBlockedDates. calculateSingleDayStatus turns code 1, 2 or 3 into a morning,
 * afternoon or full-day blocked state, unless the day is already selected. drawSingleBG and
 * drawSingleText paint those three states and hand every other state to the parent.
 */
package com.cyvavia.support.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.cyvavia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookedStatusMonthView extends SimpleMonthView {
    /**
     * About half of the 255 maximum, so the blocked fill lets the background show through.
     */
    private static final int BLOCKED_RECT_ALPHA = 128;
    /**
     * Pairs of day of month and block code. With duplicate days, the lookup uses the first
     * matching entry.
     */
    private List<Map.Entry<Integer, Integer>> blocked = new ArrayList<>();
    protected Paint mBlockedDayBgPaint = new Paint();
    /**
     * Gray text paint used only for fully blocked days, at the same size as the day numbers.
     */
    protected Paint mFullBlockedDayTextPaint;

    public BookedStatusMonthView(Context context, TypedArray typedArray) {
        super(context, typedArray);
        mBlockedDayBgPaint.setAntiAlias(true);
        // The fill color comes from index 1 of the passed attributes, falling back to the
        // blocked_day_bg color resource.
        mBlockedDayBgPaint.setColor(typedArray.getColor(1,
                getResources().getColor(R.color.blocked_day_bg)));
        mBlockedDayBgPaint.setStyle(Paint.Style.FILL);
        mBlockedDayBgPaint.setAlpha(BLOCKED_RECT_ALPHA);
        mFullBlockedDayTextPaint = new Paint();
        mFullBlockedDayTextPaint.setAntiAlias(true);
        mFullBlockedDayTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mFullBlockedDayTextPaint.setColor(Color.parseColor("#AFAFAF"));
        mFullBlockedDayTextPaint.setTypeface(Typeface.create(getResources().getString(R.string.sans_serif),
                Typeface.NORMAL));
        mFullBlockedDayTextPaint.setStyle(Paint.Style.FILL);
        mFullBlockedDayTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Scans blocked in order for the given day. It returns 0 when the day is absent, and 0 matches
     * no case below, so the state stays as computed.
     */
    private int getBlockedStatus(int position) {
        for (Map.Entry<Integer, Integer> entry : blocked) {
            if (entry.getKey() == position) {
                return entry.getValue();
            }
        }
        return 0;
    }

    /**
     * Replaces the whole set. Old entries are cleared and the caller's entries are copied in, so
     * the caller's list object is not kept.
     */
    protected void setBlockedDates(List<Map.Entry<Integer, Integer>> blocked) {
        this.blocked.clear();
        this.blocked.addAll(blocked);
    }

    @Override
    protected void calculateSingleDayStatus(SparseArray<DayStatus> dayStatusSparseArray, int day) {
        super.calculateSingleDayStatus(dayStatusSparseArray, day);
        // Check-in, check-out and normal selected states win over blocking, so a selected day
        // stays drawn as selected.
        switch (dayStatusSparseArray.get(day)) {
            case SELECTED_CHECK_IN:
            case SELECTED_CHECK_OUT:
            case SELECTED_NORMAL:
                return;
            default:
        }
        // Codes other than 1, 2 and 3 leave the state the parent computed.
        switch (getBlockedStatus(day)) {
            case 1:
                dayStatusSparseArray.put(day, DayStatus.MORNING_BLOCKED);
                break;
            case 2:
                dayStatusSparseArray.put(day, DayStatus.AFTERNOON_BLOCKED);
                break;
            case 3:
                dayStatusSparseArray.put(day, DayStatus.FULL_DAY_BLOCKED);
                break;
            default:
                break;
        }
    }

    @Override
    protected void drawSingleBG(Canvas canvas, DayStatus dayState, int centralX, int centralY, int radius) {
        Path path;
        switch (dayState) {
            case FULL_DAY_BLOCKED:
                // Draws a square of side 2*radius minus 8, centered on a point raised by a third
                // of the text size above centralY. For example, with centralX 100, centralY 100,
                // radius 20 and text size 30, the corners are left 84, top 74, right 116 and
                // bottom 106.
                RectF blockedRect = new RectF(centralX - radius + 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 - radius + 4,
                        centralX + radius - 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 + radius - 4);
                canvas.drawRect(blockedRect, mBlockedDayBgPaint);
                break;
            case MORNING_BLOCKED:
                // Triangle over the top-left half, through the top-left, bottom-left and top-right
                // corners of the same inset square.
                path = new Path();
                path.moveTo(centralX - radius + 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 - radius + 4);
                path.lineTo(centralX - radius + 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 + radius - 4);
                path.lineTo(centralX + radius - 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 - radius + 4);
                canvas.drawPath(path, mBlockedDayBgPaint);
                break;
            case AFTERNOON_BLOCKED:
                // Triangle over the bottom-right half, through the bottom-left, bottom-right and
                // top-right corners. Together with the morning shape it covers the whole square.
                path = new Path();
                path.moveTo(centralX - radius + 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 + radius - 4);
                path.lineTo(centralX + radius - 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 + radius - 4);
                path.lineTo(centralX + radius - 4, centralY - MINI_DAY_NUMBER_TEXT_SIZE / 3 - radius + 4);
                canvas.drawPath(path, mBlockedDayBgPaint);
                break;
            default:
                super.drawSingleBG(canvas, dayState, centralX, centralY, radius);
        }
    }

    @Override
    protected void drawSingleText(int day, Canvas canvas, DayStatus dayState, int centralX, int centralY, int radius) {
        switch (dayState) {
            case MORNING_BLOCKED:
            case AFTERNOON_BLOCKED:
                // Prints the day as two digits, so 5 becomes "05". Half-blocked days keep the
                // normal text paint.
                String dayString = String.format(Locale.getDefault(), "%02d", day);
                canvas.drawText(dayString, centralX, centralY, mNormalTextPaint);
                break;
            case FULL_DAY_BLOCKED:
                // Fully blocked days print in the gray paint instead of the normal one.
                String blockedDay = String.format(Locale.getDefault(), "%02d", day);
                canvas.drawText(blockedDay, centralX, centralY, mFullBlockedDayTextPaint);
                break;
            default:
                super.drawSingleText(day, canvas, dayState, centralX, centralY, radius);
        }
    }


}
