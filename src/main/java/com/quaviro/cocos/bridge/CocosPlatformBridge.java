/*
 * Connects the Java side of a Cocos game to a native message handler. Callbacks and notifications
 * are serialised to JSON with fastjson and forwarded to the NativeSDKMsgHandler registered by
 * setMsgBridgeHandler, which must be called first because every forwarding method dereferences
 * _csHandler. The main activity is shared through the static CocosActivityProxy.currentActivity,
 * which isMainActivity can fill in and the getters read.
 */
package com.quaviro.cocos.bridge;

import android.app.Activity;
import android.content.Intent;

import com.quaviro.sdklibs.ibridge.IPlatformBridge;
import com.quaviro.sdklibs.ibridge.NativeSDKMsgHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class CocosPlatformBridge implements IPlatformBridge {

    /**
     * Frame depth used when a callback passes a null method name; with 3 the trace is read at
     * index 5, so adding or removing frames between the caller and this class changes which name
     * is reported.
     */
    protected int _callDepth = 3;

    protected NativeSDKMsgHandler _csHandler;

    protected final String TAG = "PluginHelper";

    @Override
    public void callBridgeCallback(String callbackId, String method) {
        if (method == null)
            method = getExecutingMethodName(_callDepth);
        // Kind 2 carries no payload; the overloads with data pass 3 and a JSON string.
        _csHandler.OnReceiveJavaCallback(2, callbackId, method, null);
    }

    @Override
    public void callBridgeCallback(String callbackId, String method, Object o) {
        // The name is read here, at the same depth as the other overloads, not one frame deeper.
        if (method == null)
            method = getExecutingMethodName(_callDepth);
        String json = JSON.toJSONString(o);
        // method is already non-null here, so the String overload does not read the stack again.
        callBridgeCallback(callbackId, method, json);
    }

    @Override
    public void callBridgeCallback(String callbackId, String method, String json) {
        if (method == null)
            method = getExecutingMethodName(_callDepth);
        _csHandler.OnReceiveJavaCallback(3, callbackId, method, json);
    }

    // Name of the method callDepth frames above the caller of this method
    private String getExecutingMethodName(int callDepth) {
        return Thread.currentThread().getStackTrace()[callDepth + 2].getMethodName();
    }

    @Override
    public Activity getMainActivity() {
        return CocosActivityProxy.currentActivity;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        if (CocosActivityProxy.currentActivity != null) {
            // Once an activity is cached, matching is by local class name, so any instance of that
            // activity class counts as main.
            return activity.getLocalClassName().equals(CocosActivityProxy.currentActivity.getLocalClassName());
        } else {
            try {
                // With nothing cached, an activity launched with ACTION_MAIN is taken as main and
                // cached; a null action throws inside the try and yields false.
                String actionTag = activity.getIntent().getAction();
                boolean isMain = actionTag.equals(Intent.ACTION_MAIN);
                if (isMain) {
                    CocosActivityProxy.currentActivity = activity;
                }
                return isMain;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void notifyBridgeHandler(String methodID, Object value) {
        String json = JSON.toJSONString(value);
        notifyBridgeHandler(methodID, json);
    }

    @Override
    public <T> T toJavaObject(String jsonText, Class<T> clazz) {
        try {
            // Malformed JSON gives null instead of an exception.
            return JSON.parseObject(jsonText, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public <T> T toJavaObject(JSON joc, Class<T> entityClass) {
        return JSON.toJavaObject(joc, entityClass);
    }

    @Override
    public void notifyBridgeHandler(String methodID, String json) {
        // Null or empty ids are dropped without reaching the handler.
        if (methodID != null && !methodID.isEmpty()) {
            _csHandler.OnHandleJavaMsg(2, methodID, json);
        }
    }

    /**
     * 显示提示消息
     *
     * @param msg msg
     */
    public void showMsg(String msg) {
    }

    @Override
    public String getPackageName() {
        // Throws NullPointerException unless CocosActivityProxy.currentActivity has been set.
        return CocosActivityProxy.currentActivity.getApplication().getPackageName();
    }

    /**
     * 注册C++回调句柄
     *
     * @param handler handler
     */
    public void setMsgBridgeHandler(NativeSDKMsgHandler handler) {
        String code = "JavaXXHashCode:" + handler.hashCode();
        // Replaces any earlier handler; later calls go to the last one set.
        _csHandler = handler;
    }
}
