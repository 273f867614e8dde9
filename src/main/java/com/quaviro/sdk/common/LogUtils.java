package com.quaviro.sdk.common;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtils {
    private static final String TAG = "quaviro";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
