/*
 * Reads optional extras from an Activity's launch intent or from a given Intent, returning the
 * caller's default when the key is absent; the two-argument overloads use null as that default.
 */
package com.cyvavia.support.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {
    private IntentUtils(){}

    public static String optString(Activity activity, String key, String defaultValue){

        // hasExtra is checked first, so a key present with a null or non-String value returns null
        // rather than defaultValue.
        if (activity.getIntent().hasExtra(key))
            return activity.getIntent().getStringExtra(key);
        return defaultValue;
    }

    public static String optString(Activity activity, String key){
        return optString(activity, key, null);
    }

    /**
     * Unlike the Activity overloads, a null intent is accepted and yields the default.
     */
    public static String optString(Intent intent, String key, String defaultValue){
        if (intent != null && intent.hasExtra(key))
            return intent.getStringExtra(key);
        return defaultValue;
    }

    public static String optString(Intent intent, String key){
        return optString(intent, key, null);
    }

    public static boolean optBoolean(Activity activity, String key, boolean defaultValue){

        if (activity.getIntent().hasExtra(key))
            return activity.getIntent().getBooleanExtra(key, defaultValue);
        return defaultValue;
    }
}
