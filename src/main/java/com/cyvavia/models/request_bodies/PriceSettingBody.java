/*
 * Holds a rental's pricing settings as a mutable Lombok bean; money amounts and the weekend
 * modifier are strings, while the tax rate is a float.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class PriceSettingBody {
    private String basePrice;
    private String rentalType;
    private String currencyName;
    private String weekendPriceModifier;
    private int standardGuestNum;
    private int minBookingDays;
    private int maxBookingDays;
    private String cleaningFee;
    private String extraGuestFee;
    private String depositFee;
    private String depositType;
    private float taxRate;
}
