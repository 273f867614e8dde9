/*
 * Process-wide registry of two kinds of listeners, BaseGameSDKCallback and NativeCallback, each
 * keyed by an int type. Registration keeps the first listener for a type. Lookups never return
 * null: an unknown type gets a listener that does nothing. callbackOnUiThread delivers a native
 * result on the UI thread of the activity given to init, so init must be called first.
 */
package com.quaviro.sdk.plugins.bingosdk.callback;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager{
    /**
     * Double-checked locking: the maps are created inside the lock together with the instance, so
     * they exist before any instance method runs.
     */
    public static CallbackManager getInstance() {
        if (instance == null) {
            synchronized (CallbackManager.class) {
                if (instance == null) {
                    mCallbackMap = new HashMap<>();
                    mNaviteCallbackMap = new HashMap<>();
                    instance = new CallbackManager();
                }
            }
        }
        return instance;
    }
    private static volatile CallbackManager instance;
    private static Map<Integer, BaseGameSDKCallback> mCallbackMap;
    private static Map<Integer, NativeCallback> mNaviteCallbackMap;
    /**
     * Set by init and used only to reach the UI thread.
     */
    protected Activity mAct;

    public void init(Activity ctx) {
        mAct = ctx;
    }

    /**
     * <br>功能简述:设置SDK的回调
     * @param type
     * @param callback
     */
    public synchronized void setCallback(int type , BaseGameSDKCallback callback) {
        // A null callback is rejected, and a type that already has a listener keeps it, so a
        // second registration is silently dropped.
        if(callback == null){
            throw new RuntimeException("callback is null!");
        }
        if(mCallbackMap.containsKey(type) == true){
            return;
        }
        mCallbackMap.put(type, callback);
    }

    /**
     * <br>功能简述:获取一个SDK的回调,等回调后不对其进行移除
     * @param type
     * @return
     */
    public synchronized BaseGameSDKCallback getCallback(int type) {
        // The lookup does not remove the entry, so the same listener serves every later call for
        // that type.
        if(mCallbackMap.containsKey(type) == true
                && mCallbackMap.get(type) != null){
            return mCallbackMap.get(type);
        }else{
            return new BaseGameSDKCallback() {
                @Override
                public void onSuccess(int type, Bundle data) {

                }

                @Override
                public void onFailure(int type, String msg) {

                }
            };
        }
    }

    /**
     * <br>功能简述:设置SDK的回调
     * @param type
     * @param nativeCallback
     */
    public synchronized void setNativeCallback(int type , NativeCallback nativeCallback) {
        if(nativeCallback == null){
            throw new RuntimeException("nativeCallback is null!");
        }
        if(mNaviteCallbackMap.containsKey(type) == true){
            return;
        }
        mNaviteCallbackMap.put(type, nativeCallback);
    }

    /**
     * <br>功能简述:获取一个SDK的回调,等回调后不对其进行移除
     * @param type
     * @return
     */
    public synchronized NativeCallback getNativeCallback(int type) {
        if(mNaviteCallbackMap.containsKey(type) == true
                && mNaviteCallbackMap.get(type) != null){
            return mNaviteCallbackMap.get(type);
        }else{
            return new NativeCallback() {
                public void onResult(ResultInfo info) {
                }
            };
        }
    }

    /**
     * <br>功能简述: UI调用，返回结果
     * @param type
     * @param info
     */
    public void callbackOnUiThread(final int type, final NativeCallback.ResultInfo info) {
        // The listener is looked up on the calling thread. mAct is null until init runs, so
        // calling this earlier throws NullPointerException at runOnUiThread.
        final NativeCallback callback = getNativeCallback(type);
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(info);
                }
            }
        });
    }

}
