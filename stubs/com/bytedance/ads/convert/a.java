package com.bytedance.ads.convert;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-conversion SDK (BDConvert), which no registry serves: it ties conversions to
 * the AppLog instance it is given. No server is reached: each start is recorded with the app's
 * package (printed as "Convert <- ..." and kept for recorded()).
 */
public class a {
    private static final a instance = new a();
    private static final List<String> recorded = new ArrayList<>();

    private a() {
    }

    public static a b() {
        return instance;
    }

    public void c(Context context, com.bytedance.applog.a appLog) {
        record("c(" + context.getPackageName() + ")");
    }

    private static synchronized void record(String call) {
        System.out.println("Convert <- " + call);
        recorded.add(call);
    }

    /** Every call received so far, oldest first. */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(recorded);
    }
}
