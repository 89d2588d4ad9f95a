/*
 * Converts yuan amounts given as text into integer fen and maps price periods to per-period string
 * resources.
 */
package com.cyvavia.support.utils;

import com.cyvavia.R;

import java.math.BigDecimal;

public class UnitUtils {
    public static int yuanToFen(String yuanString){
        // BigDecimal keeps the decimal text exact, so "12.34" becomes 1234; intValue drops digits
        // past two decimals and wraps beyond the int range.
        return new BigDecimal(yuanString).multiply(new BigDecimal(100)).intValue();
    }

    public static int priceTypeToStringRes(String priceType){
        switch (priceType){
            case "day":
                return R.string.per_night;
            case "week":
                return R.string.per_week;
            case "month":
                return R.string.per_month;
            // Unknown price types fall back to per night; a null type throws NullPointerException.
            default:
                return R.string.per_night;
        }
    }
}
