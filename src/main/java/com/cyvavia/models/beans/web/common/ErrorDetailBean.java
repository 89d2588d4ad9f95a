/*
 * Adds a map from string keys to lists of messages on top of the inherited error message and code.
 */
package com.cyvavia.models.beans.web.common;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is true, equality and hashCode also compare the inherited message and code.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ErrorDetailBean extends ErrorBean {
    private Map<String, List<String>> detail;
}
