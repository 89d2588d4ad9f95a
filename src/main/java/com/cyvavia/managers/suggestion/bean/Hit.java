/*
 * Holds one suggestion hit, with a city flag, a country, a latitude and longitude pair and a list
 * of locale names, each behind a plain getter and setter.
 */
package com.cyvavia.managers.suggestion.bean;

import java.util.List;

public class Hit {

    private boolean is_city;
    private String country;

    public boolean isIs_city() {
        return is_city;
    }

    public void setIs_city(boolean is_city) {
        this.is_city = is_city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private GeolocBean _geoloc;
    /**
     * Stays null until it is set, and the getter hands back this same list object rather than a
     * copy.
     */
    private List<String> locale_names;

    public GeolocBean get_geoloc() {
        return _geoloc;
    }

    public void set_geoloc(GeolocBean _geoloc) {
        this._geoloc = _geoloc;
    }

    public List<String> getLocale_names() {
        return locale_names;
    }

    public void setLocale_names(List<String> locale_names) {
        this.locale_names = locale_names;
    }

    /**
     * Holds a coordinate pair; until the setters run, lat and lng keep the default 0.0.
     */
    public static class GeolocBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
