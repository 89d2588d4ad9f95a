/*
 * Loads a room's blocked days for the next year and turns them into a day-by-day state list for
 * the date picker. It also remembers the range the user picks and checks that range with the
 * server before telling the view to move on. The view pulls the picker controller and confirm
 * listener from here; the controller writes selectedDays, and the confirm listener's request reads
 * it. Both network calls show progress when they start, hide it on result or error, and deliver
 * results on the main thread.
 */
package com.cyvavia.modules.order.check_date;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyvavia.R;
import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CodeAndSuccessBean;
import com.cyvavia.models.beans.web.common.CommonListBean;
import com.cyvavia.models.beans.web.property.CalendarBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.calendar.CalendarDay;
import com.cyvavia.support.calendar.DatePickerController;
import com.cyvavia.support.calendar.SimpleMonthAdapter;
import com.cyvavia.support.utils.DateUtils;
import com.cyvavia.support.utils.IntentUtils;
import com.cyvavia.support.utils.ToastUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class CheckDatePresenter extends BasePresenter<ICheckDateView> implements ICheckDatePresenter {

    /**
     * Stays null until the picker reports a range; until then, confirm shows a toast instead of
     * calling the server.
     */
    private SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDays; // user select date

    /**
     * Last state list sent to the view; replaced on each successful load.
     */
    private List<Map.Entry<Date, Integer>> blockedDates = null;

    // define state of calendar
    private static final String BOOKED = "BOOKED";
    private static final String DISABLED = "DISABLED";
    private static final String PREPARING = "PREPARING";

    public CheckDatePresenter(ICheckDateView iView) {
        super(iView);
    }

    @Override
    public DatePickerController getDatePickerController() {
        return new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<CalendarDay> selectedDaysResult) {
                selectedDays = selectedDaysResult;
            }

            @Override
            public int getMaxYear() {
                Calendar maxDay = Calendar.getInstance();
                // One year ahead, matching the end of the window requested in
                // requestToGetAvailableDate.
                return maxDay.get(Calendar.YEAR) + 1;
            }

            @Override
            public void onTabBlockedView(Date date) {
                mView.showTips(R.string.you_may_not_select_a_booked_date);
            }

            @Override
            public void onSelectedBlockedDate() {
                mView.showTips(R.string.you_may_not_select_a_booked_date);
            }
        };
    }

    @Override
    public View.OnClickListener getConfirmOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToCheckDate();
            }
        };
    }

    /**
     * Turns day strings into picker states: 2 marks the first day of a blocked run, 3 a later day
     * in that run, and 1 the free day right after a run. Example: days 5, 6 and 8 give (5,2),
     * (6,3), (7,1), (8,2), (9,1). An empty list, or one where no string parses, returns an empty
     * list.
     */
    private List<Map.Entry<Date, Integer>> stringListToDateStateList(List<String> dateStringList) {
        // Sorts the caller's list in place; with zero-padded yyyy-MM-dd strings, text order equals
        // day order, which the run detection below relies on.
        Collections.sort(dateStringList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        List<Date> dateList = new ArrayList<>();
        for (String dateString : dateStringList) {
            final Date parseDate = DateUtils.parseDateWithFormat(ICheckDateView.DATE_PARAM_FORMAT, dateString);
            // Strings that fail to parse are dropped.
            if (parseDate != null) {
                dateList.add(parseDate);
            }
        }

        Iterator<Date> it = dateList.iterator();
        List<Map.Entry<Date, Integer>> blockedDates = new ArrayList<>();
        if (!it.hasNext()) {
            return blockedDates;
        }

        Date date = it.next();
        // Entries hold clones because date is advanced in place below and, at first, is an element
        // of dateList.
        Map.Entry<Date, Integer> last = new AbstractMap.SimpleEntry<>((Date) date.clone(), 2); // state is start date

        while (true) {
            blockedDates.add(last);
            Calendar nextDay = Calendar.getInstance();
            nextDay.setTime(date);
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            // From here date means the day after the last entry added.
            date.setTime(nextDay.getTimeInMillis());
            last = new AbstractMap.SimpleEntry<>((Date) date.clone(), 1);
            // The 1-state day after the final run is still added.
            if (!it.hasNext()) {
                blockedDates.add(last);
                return blockedDates;
            }
            Date next = it.next();
            // A next blocked day equal to the day after the run extends that run, so the pending
            // entry becomes a middle day. Otherwise the pending 1-state day is kept and a new run
            // starts at next.
            if (next.equals(date)) {
                last.setValue(3);
            } else {
                blockedDates.add(last);
                last = new AbstractMap.SimpleEntry<>((Date) next.clone(), 2);
                date = next;
            }
        }
    }

    @Override
    public void requestToGetAvailableDate() {
        mView.showProgress();

        final String roomId = IntentUtils.optString(mView.getActivity(), "id");
        Calendar minDay = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; the numbers are not zero-padded, so month
        // 3 day 7 formats as ...-3-7.
        String minDayStr = String.format(Locale.getDefault(), "%d-%d-%d",
                minDay.get(Calendar.YEAR),
                minDay.get(Calendar.MONTH) + 1,
                minDay.get(Calendar.DAY_OF_MONTH));

        // The same day and month one year later closes the window.
        String maxDayStr = String.format(Locale.getDefault(), "%d-%d-%d",
                minDay.get(Calendar.YEAR) + 1,
                minDay.get(Calendar.MONTH) + 1,
                minDay.get(Calendar.DAY_OF_MONTH));

        NetworkManager.INSTANCE.createService(ICallService.class)
                .listingAvailableDates(roomId, minDayStr, maxDayStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonListBean<CalendarBean>>(mView.getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onResult(CommonListBean<CalendarBean> body) {
                        // Runs only on success; the view then redraws with the blocked days.
                        blockedDates = handleDateList(body.getData());
                        mView.setBlockedDates(blockedDates);
                        mView.hideProgress();
                    }
                });
    }

    private List<Map.Entry<Date, Integer>> handleDateList(List<CalendarBean> dateList) {
        List<String> blockDates = new ArrayList<>();
        // Days with any other status stay selectable.
        for (CalendarBean calendarBean : dateList) {
            // 只显示这3种状态
            if (BOOKED.equals(calendarBean.getStatus())
                    || DISABLED.equals(calendarBean.getStatus())
                    || PREPARING.equals(calendarBean.getStatus())) {
                blockDates.add(calendarBean.getDate());
            }
        }

        return stringListToDateStateList(blockDates);
    }

    private void requestToCheckDate() {
        String checkInDateView = null;
        String checkOutDateView = null;

        // Both ends of the range are required; if either is missing, both strings stay null and
        // the toast below is shown.
        if (selectedDays != null && selectedDays.getFirst() != null && selectedDays.getLast() != null) {
            checkInDateView = DateUtils.formatDate(selectedDays.getFirst().getDate());
            checkOutDateView = DateUtils.formatDate(selectedDays.getLast().getDate());
        }

        if (TextUtils.isEmpty(checkInDateView) || TextUtils.isEmpty(checkOutDateView)) {
            ToastUtils.safeMakeToast(mView.getActivity(), R.string.need_pick_a_date_time, Toast.LENGTH_SHORT);
            return;
        }

        mView.showProgress();

        // Copies for the anonymous subscriber, which can only capture effectively final locals.
        final String finalCheckInDate = checkInDateView;
        final String finalCheckOutDate = checkOutDateView;
        // Uses the same room id extra as the availability request.
        final String roomID = IntentUtils.optString(mView.getActivity(), "id");
        NetworkManager.INSTANCE.createService(ICallService.class)
                .bookingCheckDate(roomID, checkInDateView, checkOutDateView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CodeAndSuccessBean>(mView.getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onResult(CodeAndSuccessBean body) {
                        mView.hideProgress();
                        // Progress is hidden before navigation, because the view finishes itself
                        // in moveToBookActivity.
                        mView.moveToBookActivity(roomID, finalCheckInDate, finalCheckOutDate);
                    }
                });
    }

}
