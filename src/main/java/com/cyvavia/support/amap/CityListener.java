/*
 * Receives the city name, then the country name, from each successful location fix.
 */
package com.cyvavia.support.amap;

public interface CityListener {
    void onCityChanger(String city, String country);
}
