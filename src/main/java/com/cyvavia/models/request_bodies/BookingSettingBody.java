/*
 * Holds booking preferences and Wi-Fi details with Lombok accessors; unset day counts default to
 * 0.
 */
package com.cyvavia.models.request_bodies;

import java.io.Serializable;

import lombok.Data;

@Data
public class BookingSettingBody implements Serializable {
    /**
     * Lombok names the accessors isInstantBooking() and setInstantBooking(), dropping the is
     * prefix.
     */
    private boolean isInstantBooking;
    private String status;
    private String wifiName;
    private String wifiPassword;
    private String houseManual;
    private int advanceNoticeDays;
    private int bookingWindowDays;
    private int preparationDays;
}
