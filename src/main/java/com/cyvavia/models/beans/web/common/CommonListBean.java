/*
 * Pairs a numeric code with a list of items of type T, with accessors generated by Lombok.
 */
package com.cyvavia.models.beans.web.common;

import java.util.List;

import lombok.Data;

@Data
public class CommonListBean<T> {
    private int code;
    private List<T> data;
}
