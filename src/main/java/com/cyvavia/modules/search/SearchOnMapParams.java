/*
 * Holds six boxed coordinate values, the neLat/neLng and swLat/swLng pairs plus a
 * centerLat/centerLng pair, each with a plain getter and setter that store and return the value as
 * given, with no checks or conversion.
 */
package com.cyvavia.modules.search;

public class SearchOnMapParams {
    /**
     * All fields are boxed Double, so a coordinate that was never set reads back as null, and
     * unboxing it into a double would throw NullPointerException.
     */
    Double neLat;
    Double neLng;
    Double swLat;
    Double swLng;
    Double centerLat;
    Double centerLng;

    public void setNeLat(Double neLat){
        this.neLat = neLat;
    }

    public Double getNeLat(){
        return neLat;
    }

    public void setNeLng (Double neLng){
        this.neLng = neLng;
    }

    public Double getNeLng(){
        return neLng;
    }

    public void setSwLat (Double swLat){
        this.swLat = swLat;
    }

    public Double getSwLat(){
        return swLat;
    }

    public void setSwLng (Double swLng){
        this.swLng = swLng;
    }

    public Double getSwLng(){
        return swLng;
    }

    public void setCenterLat(Double centerLat){
        this.centerLat = centerLat;
    }

    public Double getCenterLat(){
        return centerLat;
    }

    public void setCenterLng(Double centerLng){
        this.centerLng = centerLng;
    }

    public Double getCenterLng(){
        return centerLng;
    }
}
