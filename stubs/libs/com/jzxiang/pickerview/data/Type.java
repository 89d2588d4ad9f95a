// Stand-in for the jzxiang pickerview library's Type (no registry serves it).
package com.jzxiang.pickerview.data;

/**
 * What the picker asks for.
 */
public enum Type {
    YEAR_MONTH_DAY
}
