package com.cyvavia.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's SharedPreferences. A Boolean is stored as a boolean and anything
 * else as its text; get reads the type of its default.
 */
public class SPUtils {

    private static final String FILE_NAME = "cyvavia_prefs";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Returns a Boolean when defaultObject is one, otherwise a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return preferences(context).getBoolean(key, (Boolean) defaultObject);
        }
        return preferences(context).getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
