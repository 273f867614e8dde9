/*
 * Stores one Activity in a static field; each setActivity call replaces it.
 */
package com.quaviro.androidlibs;

import android.app.Activity;

public class ActivityHolder {
    protected static Activity activity;

    public static void setActivity(Activity activity) {
        ActivityHolder.activity = activity;
    }
}
