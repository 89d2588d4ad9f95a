/*
 * Holds a numeric code and a success flag, with Lombok-generated accessors, equality and toString.
 */
package com.cyvavia.models.beans.web.common;

import lombok.Data;

@Data
public class CodeAndSuccessBean {
    private int code;
    private boolean success;
}
