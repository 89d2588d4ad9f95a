/*
 * Holds an error message and a numeric code; Lombok generates accessors even though the fields are
 * package-private.
 */
package com.cyvavia.models.beans.web.common;

import lombok.Data;

@Data
public class ErrorBean {
    String message;
    int code;
}
