/*
 * Holds the listing search filters the user can change and reports how many of them differ from
 * their defaults. The price ceiling default depends on the currency from SettingsManager: 15000
 * for "CNY" and 3000 otherwise. getCount recomputes the tally on every call, so it reflects the
 * current field values whatever the stored count holds. Lombok's @Data supplies the accessors, and
 * the explicit getCount replaces the generated getter.
 */
package com.cyvavia.models.beans.local;

import com.cyvavia.managers.settings.SettingsManager;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchFilters implements Serializable {

    private static final long serialVersionUID = -3516339557439612249L;

    // Number of changed filters
    int count = 0;

    //Home Type
    boolean instantBook = false; // Reservation Method
    boolean entireHouse = false;
    boolean privateRoom = false;
    boolean sharedRoom = false;
    boolean bedOrSofa = false;

    // Room or beds
    int beds = 0;
    int bedrooms = 0;
    int bathrooms = 0;

    // Price Range
    int priceLow = 0;
    /**
     * The instance initializer below sets this once per construction from the currency saved at
     * that moment, so a later currency change does not update it.
     */
    int priceHigh;
    {
        // initialize price high
        String currency = SettingsManager.load().getCurrency();
        if ("CNY".equals(currency)) {
            priceHigh = 15000;
        } else {
            priceHigh = 3000;
        }
    }

    // Amenities
    boolean freeParking = false;
    boolean kitchen = false;
    boolean elevatorInBuilding = false;
    boolean heating = false;
    boolean hotTub = false;
    boolean airConditioning = false;
    boolean washer = false;
    boolean wheelChairAccessible = false;

    /**
     * get the number of filters has been changed
     */
    public int getCount() {

        // Starts from zero on each call so repeated calls do not add onto the previous result.
        count = 0;

        if (instantBook) {
            count ++;
        }

        if (entireHouse) {
            count ++;
        }

        if (privateRoom) {
            count ++;
        }

        if (sharedRoom) {
            count ++;
        }

        if (bedOrSofa) {
            count ++;
        }

        // number of beds
        if (beds != 0) {
            count ++;
        }

        // number of bedrooms
        if (bedrooms != 0) {
            count ++;
        }

        // number of bathrooms
        if (bathrooms != 0) {
            count ++;
        }

        // Price Range
        String currency = SettingsManager.load().getCurrency();
        if ("CNY".equals(currency)) {
            // The price range counts at most once, even if both ends moved. Example: with "CNY",
            // priceLow 0 and priceHigh 12000 adds one, while 0 and 15000 adds nothing. Because the
            // currency is read again here, a currency changed after construction makes an
            // untouched range count as changed.
            if (priceLow != 0 || priceHigh != 15000) {
                count ++;
            }
        } else {
            if (priceLow != 0 || priceHigh != 3000) {
                count ++;
            }
        }

        // Amenities
        if (freeParking) {
            count ++;
        }

        if (kitchen) {
            count ++;
        }

        if (elevatorInBuilding) {
            count ++;
        }

        if (heating) {
            count ++;
        }

        if (hotTub) {
            count ++;
        }

        if (airConditioning) {
            count ++;
        }

        if (washer) {
            count ++;
        }

        if (wheelChairAccessible) {
            count ++;
        }

        return count;

    }


}
