/*
 * Holds a location as latitude and longitude plus address parts. Lombok @Data supplies the
 * accessors, equals, hashCode and toString, and Serializable lets the object be serialized.
 */
package com.cyvavia.models.request_bodies;

import java.io.Serializable;

import lombok.Data;

@Data
public class LocationBody implements Serializable {
    /**
     * lat and lng are primitive doubles, so a value never set reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private String district;
    private String city;
    private String address;
    private String country;
    private String countryCode;
    private String province;
    private String postalCode;
    private String unitNumber;
    private String admin1Code;
    private String cityCode;
}
