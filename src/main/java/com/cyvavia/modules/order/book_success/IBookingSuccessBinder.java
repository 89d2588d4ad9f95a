/*
 * Lists the read-only values the booking-success content binds to, mostly ready-to-show strings;
 * BookingSuccessPresenter implements it and returns empty strings before its order loads.
 */
package com.cyvavia.modules.order.book_success;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.booking.OrderItemBean;

import java.util.List;

public interface IBookingSuccessBinder extends IBinder {
    String getOrderNumber();

    String getCheckInDate();

    String getCheckOutDate();

    String getNights();

    String getGuests();

    String getRoomFeeTitle();

    String getRoomFeeTotal();

    String getExtraGuestsFeeTotal();

    String getBaseTotal();

    String getServiceFee();

    String getVoucher();

    String getDepositFee();

    String getTaxFee();

    String getCleaningFee();

    /**
     * Returns items rather than text, so callers format each entry themselves.
     */
    List<OrderItemBean> getExtraCostList();

    String getTotal();

    String getCurrency();
}
