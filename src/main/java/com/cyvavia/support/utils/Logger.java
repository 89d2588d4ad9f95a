/*
 * Each method passes its tag and message unchanged to the matching android.util.Log level, and
 * makeLogTag builds a tag from a class's simple name.
 */
package com.cyvavia.support.utils;

import android.util.Log;

/**
 * Log calls of the app, written to android.util.Log.
 */
public class Logger {

    public static String makeLogTag(Class cls) {
        return cls.getSimpleName();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
