package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppLog SDK (Volcano Engine app analytics), which no registry serves. No server
 * is reached: every call is recorded as "name(arg, ...)" (printed as "AppLog <- ..." and kept for
 * recorded()). d() is the SDK's one instance, handed to the ad-conversion SDK.
 */
public class a {
    private static final a instance = new a();
    private static final List<String> recorded = new ArrayList<>();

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

    private static synchronized void record(String call) {
        System.out.println("AppLog <- " + call);
        recorded.add(call);
    }

    /** Every call received so far, oldest first. */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }
}
