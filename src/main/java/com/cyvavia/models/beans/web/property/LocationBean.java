/*
 * Serializable location record whose accessors, equals, hashCode and toString come from Lombok's
 * @Data; unset numbers default to 0.0 and strings to null.
 */
package com.cyvavia.models.beans.web.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class LocationBean implements Serializable {
    private double lat;
    private double lng;
    // 区
    private String district;
    // 镇/大城市
    private String city;
    // 地址
    private String address;
    // 国家
    private String country;
    // 国家代码
    private String countryCode;
    // 省/ 除却镇的上级行政区域
    private String province;
    // 时区
    private String timezone;
    private String id;
    /**
     * Second latitude/longitude pair kept separate from lat and lng, so each pair is set on its
     * own.
     */
    private double baiduLat;
    private double baiduLng;
    private String postalCode;
    private String street;
    private String unitNumber;
    private String geopoints;
    private String types;
    private String geocode;
    private String listingId;
}
