/*
 * Holds a booking order's data as a serializable Lombok bean: prices and currencies, the two users
 * involved, status strings and the actions allowed to each side.
 */
package com.cyvavia.models.beans.web.booking;

import com.cyvavia.models.beans.web.user.UserBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BaseOrderBean implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 126017869844449596L;

    private String id;

    private float basePrice;

    private String payeeId;

    private String payerId;

    private String listingId;

    private int guests;

    private String startDate;

    private String endDate;

    private int days;

    private String orderNumber;

    private String baseCurrency;

    private String paymentMethod;

    private String paymentCurrency;

    private String orderStatus;

    private String paymentStatus;

    private String bookingStatus;

    private boolean isInstantBooking;

    private String refundAmount;

    private float paymentPrice;

    private double exchangeRate;

    /**
     * These fields are not transient, so UserBean must also be Serializable for this bean to
     * serialize.
     */
    private UserBean payee;

    private UserBean payer;

    private String displayStatus;

    private String displayStatusLocalized;

    private List<String> guestAllowedActions;

    private List<String> hostAllowedActions;

}
