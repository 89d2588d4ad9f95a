package com.cyvavia.support.utils;

import android.content.Context;

import java.util.Collection;

/**
 * Emptiness checks that also take null, for text, collections and arrays, and a dp-to-pixel
 * conversion.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Rounds to the nearest pixel, e.g. 28 dp on a 1.5 density screen gives 42.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
