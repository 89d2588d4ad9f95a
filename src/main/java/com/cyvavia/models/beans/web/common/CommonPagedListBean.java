/*
 * Carries one page of T items together with its skip, limit and total counts and a numeric code.
 */
package com.cyvavia.models.beans.web.common;

import java.util.List;

import lombok.Data;

@Data
public class CommonPagedListBean<T> {
    private int code;
    private int skip;
    private int limit;
    private int total;
    private List<T> data;
}
