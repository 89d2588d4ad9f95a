/*
 * Pairs a numeric code with a single payload of any type T, with accessors generated by Lombok.
 */
package com.cyvavia.models.beans.web.common;

import lombok.Data;

@Data
public class CommonDataBean<T> {
    private int code;
    private T data;
}
