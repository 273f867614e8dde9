package com.quaviro.sdklibs.ibridge;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

public interface IPlatformBridge {
    Activity getMainActivity();

    boolean isMainActivity(Activity activity);

    void showMsg(String msg);

    void callBridgeCallback(String callbackId, String method);

    /**
     * A null third argument picks the (method, json) overload, since String is more specific than
     * Object; cast to Object to reach this one.
     */
    void callBridgeCallback(String callbackId, String method, Object data);

    void callBridgeCallback(String callbackId, String method, String json);

    void notifyBridgeHandler(String name, String params);

    void notifyBridgeHandler(String name, Object value);

    <T> T toJavaObject(String jsonString, Class<T> toClass);

    <T> T toJavaObject(JSON jsonObj, Class<T> clz);

    String getPackageName();

    void setMsgBridgeHandler(NativeSDKMsgHandler handler);
}
