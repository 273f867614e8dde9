package com.taptap.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for TapTap SDK's entry point. It keeps the application context it is started with,
 * and tells the other TapTap stand-ins whether the TapTap app is on the device.
 */
public class TapTapSdk {
    public static final String TAPTAP_PACKAGE = "com.taptap";
    private static Context sContext;

    public static void init(Context context, TapTapSdkOptions options) {
        sContext = context.getApplicationContext();
        if (options.enableLog) {
            Log.d("TapTapSdk", "init clientId=" + options.clientId + " region=" + options.region);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isTapTapInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(TAPTAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
