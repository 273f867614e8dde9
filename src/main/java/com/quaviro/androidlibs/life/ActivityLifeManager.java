/*
 * Keeps one shared registry of activity listeners, stored by tag in two tables: Android lifecycle
 * callbacks and IActivityEventHandler handlers. registerLifecycleCallbacks attaches a relay to the
 * Application that forwards every lifecycle callback to all stored lifecycle listeners.
 * getActivityEventHander returns one cached relay handler that forwards each activity event to all
 * stored event handlers. Both relays read the tables at dispatch time, so a listener added after
 * registration still gets later events. Each listener call runs in its own try block, so one
 * failing listener does not stop the others.
 */
package com.quaviro.androidlibs.life;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.Callback;

import java.util.Hashtable;

public class ActivityLifeManager {
    protected static String TAG = "ActivityLifeManager";
    /**
     * Lifecycle listeners by tag; putting a tag that is already present replaces its listener, and
     * as a Hashtable it throws NullPointerException on a null tag or listener.
     */
    protected Hashtable<String, Application.ActivityLifecycleCallbacks> callbacks = new Hashtable<>();
    /**
     * Event handlers by tag, with the same replace-on-same-tag and no-null rules as callbacks.
     */
    protected Hashtable<String, IActivityEventHandler> activitiyEventCallbacks = new Hashtable();

    protected static ActivityLifeManager _instance = null;


    /**
     * Created lazily on the first call and returned on every later call, so every caller registers
     * into the same two tables.
     */
    public static ActivityLifeManager getInstance() {
        if( _instance == null ) {
            _instance = new ActivityLifeManager();
        }

        return _instance;
    }

    /**
     * Runs the given action once per stored lifecycle listener. Hashtable values come back in no
     * insertion order, so listeners must not depend on being called in the order they were put.
     * The first argument passed to the action is a fixed value rather than the listener's tag, and
     * every relay lambda ignores it.
     */
    protected <K, V> void  foreachCallbacks(Callback.Two<String, Application.ActivityLifecycleCallbacks> callback){
        for (Application.ActivityLifecycleCallbacks lifecycleCallback : this.callbacks.values()){
            try {
                // Any exception thrown by this listener is caught and dropped, so the remaining
                // listeners still receive the event.
                callback.execute("", lifecycleCallback);
            }catch (Exception e){

            }
        }
    }

    /**
     * Same fan-out and exception handling as foreachCallbacks, over the event handler table.
     */
    protected <K, V> void  foreachEventCallbacks(Callback.Two<String, IActivityEventHandler> callback){
        for (IActivityEventHandler lifecycleCallback : this.activitiyEventCallbacks.values()){
            try {
                callback.execute("", lifecycleCallback);
            }catch (Exception e){

            }
        }
    }

    /**
     * Relay handler, built once by getActivityEventHander and reused afterwards.
     */
    protected IActivityEventHandler activityEventHandler;

    /**
     * The returned handler keeps no list of its own; each method reaches the current handlers
     * through foreachEventCallbacks, so the same instance stays valid as handlers are added or
     * replaced.
     */
    public IActivityEventHandler getActivityEventHander(){
        if( activityEventHandler == null ) {
            activityEventHandler = new IActivityEventHandler() {
                @Override
                public void onLowMemory(final Activity activity) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onLowMemory(activity));

                }

                @Override
                public boolean onGenericMotionEvent(final Activity activity, final MotionEvent event) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onGenericMotionEvent(activity, event));

                    // Values returned by the handlers are discarded: this returns false even when
                    // a handler returns true, and the other boolean relays below do the same.
                    return false;
                }

                @Override
                public void onUnityPlayerUnloaded(final Activity activity) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onUnityPlayerUnloaded(activity));

                }

                @Override
                public void onTrimMemory(final Activity activity, final int level) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onTrimMemory(activity, level));

                }

                @Override
                public void onUnityPlayerQuitted(final Activity activity) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onUnityPlayerQuitted(activity));

                }

                @Override
                public void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults));

                }

                @Override
                public boolean onTouchEvent(final Activity activity, final MotionEvent event) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onTouchEvent(activity, event));
                    return false;
                }

                @Override
                public void onConfigurationChanged(final Activity activity, final Configuration newConfig) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onConfigurationChanged(activity, newConfig));

                }

                @Override
                public boolean onKeyDown(final Activity activity, final int keyCode, final KeyEvent event) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onKeyDown(activity, keyCode, event));
                    return false;
                }

                @Override
                public boolean dispatchKeyEvent(final Activity activity, final KeyEvent event) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.dispatchKeyEvent(activity, event));

                    return false;
                }

                @Override
                public boolean onKeyUp(final Activity activity, final int keyCode, final KeyEvent event) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onKeyUp(activity, keyCode, event));
                    return false;
                }

                @Override
                public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final @Nullable Intent intent) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityResult(activity, requestCode, resultCode, intent));

                }

                @Override
                public void onNewIntent(final Activity activity, final Intent intent) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onNewIntent(activity, intent));

                }

                @Override
                public void onWindowFocusChanged(final Activity activity, final boolean hasFocus) {
                    foreachEventCallbacks((key, lifecycleCallback) -> lifecycleCallback.onWindowFocusChanged(activity, hasFocus));

                }

            };
        }

        return activityEventHandler;
    }

    /**
     * Adding under an existing tag replaces the earlier handler, so each tag has at most one
     * handler receiving events.
     */
    public void putActivityEventHandler(String tag, IActivityEventHandler lifecycleCallback){
        activitiyEventCallbacks.put(tag, lifecycleCallback);
    }

    public void putActivityLifeListener(String tag, Application.ActivityLifecycleCallbacks lifecycleCallback){
        callbacks.put(tag, lifecycleCallback);
    }

    /**
     * Each call registers a new relay with the Application, so calling it twice makes every
     * lifecycle listener receive each callback twice; it needs to be called once per Application.
     */
    public void registerLifecycleCallbacks(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                // savedInstanceState is passed through as received, which is null when the
                // activity is created for the first time.
                foreachCallbacks((key, lifecycleCallback) -> {lifecycleCallback.onActivityCreated(activity, savedInstanceState);});

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityDestroyed(activity));
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityPaused(activity));
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityResumed(activity));
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                // All listeners receive the same outState bundle, so anything they put in it is
                // saved with the activity's state.
                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivitySaveInstanceState(activity, outState));
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityStarted(activity));
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                foreachCallbacks((key, lifecycleCallback) -> lifecycleCallback.onActivityStopped(activity));
            }
        });
    }
}
