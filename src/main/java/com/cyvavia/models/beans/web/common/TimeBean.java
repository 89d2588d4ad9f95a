/*
 * Serializable value that holds a date string, a timezone type and name, and a long timestamp.
 */
package com.cyvavia.models.beans.web.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class TimeBean implements Serializable {
    private String date;
    private int timezoneType;
    private String timezone;
    private long timestamp;
}
