/*
 * Plain data holder for a calendar entry, with Lombok-generated accessors; it does not implement
 * Serializable, unlike the other beans here.
 */
package com.cyvavia.models.beans.web.property;

import lombok.Data;

@Data
public class CalendarBean {
    private String id;
    private String listingId;
    /**
     * The date and every price or currency value are kept as Strings, so any parsing is left to
     * callers.
     */
    private String date;
    private String price;
    private String status;
    private String currencyName;
    private String convertedPrice;
    private String requestCurrencyName;
}
