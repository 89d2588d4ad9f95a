/*
 * Builds price text as the currency's label from string resources, then a currency sign, then the
 * amount. The three formatWithSign overloads differ only in the amount's format spec; all of them
 * look up the label by the lower-cased currency code used as a string resource name.
 */
package com.cyvavia.support.utils;

import android.content.Context;

public class CurrencyFormatUtil {
    public static final String WITH_DOLLAR_SIGN = " $";
    public static final String WITH_RMB_SIGN = " \uffe5";
    public static final String FORMAT_F = "%.2f ";
    public static final String FORMAT_S = "%s ";
    public static final String FORMAT_D = "%d ";

    public static String formatWithSign(Context context, String string, String currency) {
        // Example: currency "CNY" and "12" give the text of the "cny" string resource, the CNY
        // sign constant, then "12 ". The pieces are joined before formatting, so a % in the
        // resource text is read as a format specifier.
        return String.format(getCurrencyString(context, currency) + getSignFormat(currency) + FORMAT_S, string);
    }

    public static String formatWithSign(Context context, float f, String currency) {
        // %.2f rounds to two decimals, so 3.456f prints as "3.46".
        return String.format(getCurrencyString(context, currency) + getSignFormat(currency) + FORMAT_F, f);
    }

    public static String formatWithSign(Context context, int i, String currency) {
        return String.format(getCurrencyString(context, currency) + getSignFormat(currency) + FORMAT_D, i);
    }

    private static String getSignFormat(String currency) {
        // Only "CNY" gets its own sign; every other code, known or not, gets the dollar sign. A
        // null currency throws NullPointerException at the switch.
        switch (currency) {
            case "CNY":
                return WITH_RMB_SIGN;
            default:
                return WITH_DOLLAR_SIGN;
        }
    }

    public static String getCurrencyString(Context context, String currency) {
        return idToString(context, getStringID(context, currency));
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private static int getStringID(Context context, String currency) {
        return context.getResources().getIdentifier(
                currency.toLowerCase(),
                "string",
                context.getPackageName());
    }

    private static String idToString(Context context, int id) {
        return context.getString(id);
    }
}
