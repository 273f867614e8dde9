/*
 * Base implementation of IActivityEventHandler that ignores every event: each void method has an
 * empty body and each boolean method returns false. A subclass overrides only the events it needs
 * and can be registered with ActivityLifeManager.putActivityEventHandler, whose relay calls it
 * together with any other registered handlers.
 */
package com.quaviro.androidlibs.life;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * Activity 各个事件的处理类
 */
public class ActivityEventHandler implements IActivityEventHandler {
    @Override
    public void onLowMemory(Activity activity) {

    }

    @Override
    public boolean onGenericMotionEvent(Activity activity, MotionEvent event) {
        // ActivityLifeManager's relay discards this value, so an override that returns true does
        // not change what the relay returns.
        return false;
    }

    @Override
    public void onUnityPlayerUnloaded(Activity activity) {

    }

    @Override
    public void onTrimMemory(Activity activity, int level) {

    }

    @Override
    public void onUnityPlayerQuitted(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onTouchEvent(Activity activity, MotionEvent event) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {

    }

    /**
     * Empty body: a subclass that must react to a new intent arriving at an existing activity
     * overrides this.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }
}
