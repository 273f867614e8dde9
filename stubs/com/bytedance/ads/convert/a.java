package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad-conversion SDK (BDConvert), which no registry serves: it ties conversions to
 * the AppLog instance it is given. No server is reached: each start is recorded in the device log
 * (tag Convert) with the app's package.
 */
public class a {
    private static final a instance = new a();

    private a() {
    }

    public static a b() {
        return instance;
    }

    public void c(Context context, com.bytedance.applog.a appLog) {
        Log.i("Convert", "c(" + context.getPackageName() + ")");
    }
}
