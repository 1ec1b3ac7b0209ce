package com.common.utils;

import android.util.Log;

/**
 * Logging through android.util.Log; log(..) writes under the default tag.
 */
public class LogUtils {

    private static final String TAG = "LiveApp";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
