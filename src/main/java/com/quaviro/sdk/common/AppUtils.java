package com.quaviro.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the running app, read through the context ContextUtils holds.
 */
public class AppUtils {

    /**
     * The application's label as the launcher shows it.
     */
    public static String getAppName() {
        Context context = ContextUtils.get();
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }
}
