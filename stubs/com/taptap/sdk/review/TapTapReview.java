package com.taptap.sdk.review;

import android.content.Context;
import android.content.Intent;

import com.taptap.sdk.core.TapTapSdk;

/**
 * Stand-in for TapTap's store review: it opens the TapTap app when it is installed; without it
 * (or before TapTapSdk.init) nothing opens.
 */
public class TapTapReview {
    public static void openReview() {
        Context context = TapTapSdk.getContext();
        if (context == null || !TapTapSdk.isTapTapInstalled(context)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(TapTapSdk.TAPTAP_PACKAGE);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
