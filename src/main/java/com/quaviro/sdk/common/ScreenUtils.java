package com.quaviro.sdk.common;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The device screen's current size and orientation.
 */
public class ScreenUtils {

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
