package com.quaviro.sdk.common;

import android.content.Context;

/**
 * Holds the application context for helpers that have no context of their own.
 */
public class ContextUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context get() {
        return context;
    }
}
