package com.quaviro.sdk.common;

import android.content.Context;

/**
 * Short toasts, shown on the main thread whatever thread asks (through CommonUtils.showToast).
 */
public class ToastUtils {

    public static void show(final Context context, final String msg) {
        CommonUtils.showToast(context, msg);
    }

    public static void showToast(String msg) {
        show(ContextUtils.get(), msg);
    }
}
