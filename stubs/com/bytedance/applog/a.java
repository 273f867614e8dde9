package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the AppLog SDK (Volcano Engine app analytics), which no registry serves. No server
 * is reached: every call is recorded in the device log (tag AppLog) as "name(arg, ...)". d() is the
 * SDK's one instance, handed to the ad-conversion SDK.
 */
public class a {
    private static final a instance = new a();

    private a() {
    }

    public static void j(boolean value) {
        record("j(" + value + ")");
    }

    public static a d() {
        return instance;
    }

    public static void f(Context context, q config, Activity activity) {
        record("f(" + config + ")");
    }

    public static void l(String userUniqueId) {
        record("l(" + userUniqueId + ")");
    }

    public static void h(String event, JSONObject params) {
        record("h(" + event + ", " + params + ")");
    }

    private static void record(String call) {
        Log.i("AppLog", call);
    }
}
