/*
 * Callbacks for events of an Activity, each taking the Activity the event belongs to as its first
 * argument, followed by the arguments of the matching Activity method. ActivityEventHandler
 * supplies empty defaults, and ActivityLifeManager fans each call out to every registered
 * implementation.
 */
package com.quaviro.androidlibs.life;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * Activity 的各个事件处理列表
 */
public interface IActivityEventHandler {
    void onLowMemory(Activity activity);

    /**
     * Implementations return a flag here, but ActivityLifeManager's relay ignores it and returns
     * false.
     */
    boolean onGenericMotionEvent(Activity activity, MotionEvent event);

    void onUnityPlayerUnloaded(Activity activity);

    void onTrimMemory(Activity activity, int level);

    void onUnityPlayerQuitted(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean onTouchEvent(Activity activity, MotionEvent event);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);

    boolean dispatchKeyEvent(Activity activity, KeyEvent event);

    boolean onKeyUp(Activity activity, int keyCode, KeyEvent event);

    void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

}
