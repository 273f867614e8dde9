/*
 * Holds one process-wide Application in a static field. init stores it only while the field is
 * empty, so the first value wins. getApp returns the stored value; if none is stored, it fetches
 * the running Application through reflection on the framework's ActivityThread.
 */
package com.quaviro.androidlibs.webview.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public class UtilsInit {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private UtilsInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Application getApp() {
        if (sApplication != null) return sApplication;
        try {
            // Fall back to the current Application via ActivityThread reflection
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object at = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(at);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            // Storing through init caches the value, so later getApp calls skip the reflection.
            init((Application) app);
            return sApplication;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when reflection throws; the caught exception is printed before this one is
        // thrown.
        throw new NullPointerException("u should init first");
    }

    public static void init(@NonNull final Context context) {
        // Passing the application context means an Activity handed in is never kept in the static
        // field.
        init((Application) context.getApplicationContext());
    }

    public static void init(@NonNull final Application app) {
        if (sApplication == null) {
            sApplication = app;
        }
    }
}
