package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AnyThink (Taku) ad SDK's entry point, which no registry serves. No ad network
 * is reached: the settings are kept and logged, and ads load and play through (see ATRewardVideoAd).
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static int personalizedAdStatus;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integration of " + context.getPackageName() + ", network log " + networkLogDebug);
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String id, String key) {
        Log.d(TAG, "init " + id + " for " + context.getPackageName() + ", personalized " + personalizedAdStatus);
    }
}
