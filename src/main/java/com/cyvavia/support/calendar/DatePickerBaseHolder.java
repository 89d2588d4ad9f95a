/*
 * Base holder for calendar month rows. Subclasses bind one month together with the selected range,
 * and calculateHeight gives them a cell size derived from the screen width.
 */
package com.cyvavia.support.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public abstract class DatePickerBaseHolder extends RecyclerView.ViewHolder {

    public DatePickerBaseHolder(View itemView) {
        super(itemView);
    }


    /**
     * Calculate the date cell height.
     */
    protected int calculateHeight(ViewGroup parent) {
        WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Takes the screen width, subtracts 40 px for each whole 160-dpi step, and splits the rest
        // into 7 columns. At 1080 px and 480 dpi: 480/160 = 3, 1080 - 120 = 960, and 960/7 = 137.
        return (screenWidth - dpi / 160 * 40) / 7;
    }

    public abstract void onBind(int position, int yearOfClickedDay, int monthOfClickedDay, Calendar calendar, CalendarDay checkInDate, CalendarDay checkOutDate);
}
