/*
 * Small UI helpers: a debounce check that rejects taps arriving within 600 ms of the last accepted
 * one, and a toast posted to the main looper so it can be called from any thread.
 */
package com.quaviro.sdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class CommonUtils {
    /**
     * 多久内不触发重复事件（毫秒）
     */
    private static final long MIN_CLICK_DELAY_TIME = 600;
    private static long lastClickTime = 0;

    /**
     * 是否是快速点击
     * @return false：可以点击，true：反之
     */
    public synchronized static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isClick;
        // With a tap accepted at 1000, a call at 1400 counts as fast and keeps the mark at 1000,
        // while a call at 1600 is accepted and becomes the new mark.
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME)
            isClick = true;
        else {
            isClick = false;
            lastClickTime = curClickTime;
        }
        return isClick;
    }

    public static void showToast(Context mContext, String msg) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(() -> Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
