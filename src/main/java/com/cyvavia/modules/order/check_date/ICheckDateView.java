/*
 * Callbacks the presenter drives on the screen: showing the blocked-day states and moving on with
 * a confirmed range.
 */
package com.cyvavia.modules.order.check_date;

import com.cyvavia.framework.base.IView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICheckDateView extends IView {

    void moveToBookActivity(String roomID, String checkInDate, String checkOutDate);

    /**
     * Format of the day strings the server returns, which the presenter parses.
     */
    String DATE_PARAM_FORMAT = "yyyy-MM-dd";

    void setBlockedDates(List<Map.Entry<Date, Integer>> dateList);
}
