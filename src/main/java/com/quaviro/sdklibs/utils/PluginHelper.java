/*
 * Static hub for the SDK layer: it keeps the Application and the platform bridge, forwards
 * activity, serialization and callback calls to that bridge, and resolves configuration values
 * from the app_info.json asset. initWithApplication and setPlatformBridge must run before any
 * method that uses app or bridge, since until then those fields are null. Parameter lookup flows
 * from the typed getters through getMetaValue. It checks metaValueCache, then the top-level
 * parameters, then an SDK-scoped "sdk.key" entry, and caches what it finds. The typed getters
 * throw Error on a type mismatch rather than converting.
 */
package com.quaviro.sdklibs.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdklibs.ibridge.IPlatformBridge;
import com.quaviro.sdklibs.ibridge.NativeSDKMsgHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class PluginHelper {
    public static Application app;
    public static IPlatformBridge bridge;

    /**
     * Nothing here removes entries, so a value found once keeps being returned even if the asset
     * would now give something else.
     */
    public static HashMap<String, Object> metaValueCache = new HashMap<String, Object>();

    /**
     * Any exception, including the one from a null app before initWithApplication, is printed and
     * turned into null.
     */
    public static AppInfo getAppInfo() {
        try {
            return getAppInfo(app.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reads the whole asset into a buffer sized by available() and parses it into AppInfo with
     * fastjson, with its special-key detection turned off. A missing or unreadable asset gives
     * null, and each call re-reads and re-parses the file.
     */
    public static AppInfo getAppInfo(Context context) {
        InputStream is ;
        try {
            is = context.getResources().getAssets().open("app_info.json");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            String value = new String(buffer, StandardCharsets.UTF_8);
            return JSON.parseObject(value, AppInfo.class, Feature.DisableSpecialKeyDetect);
        } catch (IOException e) {
            return null;
        }
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static <T> com.alibaba.fastjson.JSONObject toJSONObject(T data) {
        return JSON.parseObject(toJSONString(data));
    }

    public static com.alibaba.fastjson.JSONObject toJSONObject(String string) {
        return JSON.parseObject(string);
    }

    public static <T> String toJSONString(com.alibaba.fastjson.JSONObject data) {
        return data.toJSONString();
    }

    /**
     * The check passes when data's runtime class is org.json's JSONObject or a superclass of it,
     * and then data's own toString is used. Anything else is serialized by fastjson, and a null
     * data fails at getClass.
     */
    public static <T> String toJSONString(T data) {
        if (data.getClass().isAssignableFrom(JSONObject.class)) {
            return data.toString();
        }
        return JSON.toJSONString(data);
    }

    public static <T> T toJavaObject(JSON data, Class<T> clazz) {
        return bridge.toJavaObject(data, clazz);
    }

    public static <T> T toJavaObject(String data, Class<T> clazz) {
        return bridge.toJavaObject(data, clazz);
    }

    /**
     * Java picks this overload over the generic one when the argument's static type is org.json's
     * JSONObject. The fastjson JSONObject overload above covers the other library.
     */
    public static <T> String toJSONString(JSONObject data) {
        return data.toString();
    }

    public static String getPackageName() {
        return bridge.getPackageName();
    }

    public static Activity getMainActivity() {
        return bridge.getMainActivity();
    }

    public static boolean isMainActivity(Activity activity) {return bridge.isMainActivity(activity);}

    public static String getStringXMLString(int id) {
        return app.getApplicationContext().getString(id);
    }

    /**
     * Looks the string resource up by name through ResUtil, then resolves that id against the
     * application context.
     */
    public static String getStringXMLStringByName(String name) {
        int id = ResUtil.getStringId(app.getApplicationContext(), name);
        return getStringXMLString(id);
    }

    public static void setMsgBridgeHandler(NativeSDKMsgHandler handler) {bridge.setMsgBridgeHandler(handler);}

    public static void notifyBridgeHandler(String subject, String message) {
        bridge.notifyBridgeHandler(subject, message);
    }

    public static void notifyBridgeHandler(String subject, Object message) {
        bridge.notifyBridgeHandler(subject, message);
    }

    public static void callBridgeCallback(String callbackId, String method) {
        bridge.callBridgeCallback(callbackId, method);
    }

    public static void callBridgeCallback(String callbackId, String method, String json) {
        bridge.callBridgeCallback(callbackId, method, json);
    }

    public static void callBridgeCallback(String callbackId, String method, Object data) {
        bridge.callBridgeCallback(callbackId, method, data);
    }

    public static void initWithApplication(Application application) {
        app = application;
        PlatformUtils.getInstance().initWithApplication(application);
    }

    public static void setPlatformBridge(IPlatformBridge platformBridge) {
        bridge = platformBridge;
    }

    /**
     * Uses the main activity's window decor view, so the bridge must already have a main activity.
     */
    public static ViewGroup getMainViewGroup() {
        return ((ViewGroup) bridge.getMainActivity().getWindow().getDecorView());
    }

    /**
     * Posts to the main activity's UI thread, and Android runs the runnable at once when the
     * caller is already on that thread.
     */
    public static void runOnUiThreadSafe(Runnable runnable) {
        bridge.getMainActivity().runOnUiThread(runnable);
    }

    public static void setMetaValue(String key, String value) {

    }
    /**
     * Cache hits return immediately. Each uncached lookup re-parses app_info.json on every
     * getAppInfo call below. A top-level key is cached even when its stored value is null.
     */
    public static Object getMetaValue(String key) {
        if (metaValueCache.containsKey(key)) {
            return metaValueCache.get(key);
        }

        if (getAppInfo().parameters.containsKey(key)) {
            Object o = getAppInfo().parameters.get(key);
            metaValueCache.put(key, o);
            return o;
        }
        // Otherwise the key has the form "sdkName.paramKey"
        String[] splits = key.split("\\.");
        // A key absent at top level without a dot is missing. For example, "ads.appKey" gives sdk
        // "ads" and metaKey "appKey", and "a.b.c" gives metaKey "b".
        if (splits.length < 2) {
            return null;
        }
        String sdk = splits[0];
        String metaKey = splits[1];
        AppInfo.SDKConfig sdkConfig = getAppInfo().getSDKConfig(sdk);
        if (sdkConfig == null) {
            return null;
        }
        // Only non-null results are cached, so a missing SDK-scoped key is looked up again on the
        // next call.
        Object o = sdkConfig.parameters.get(metaKey);
        if (o != null) {
            metaValueCache.put(key, o);
        }
        return o;
    }

    /**
     * A missing key gives defaultValue. A value of another type throws Error, which a catch of
     * Exception will not intercept.
     */
    public static Boolean getBooleanParameter(String key, Boolean defaultValue) {
        Object object = getMetaValue(key);
        if (object == null) {
            return defaultValue;
        }

        if (!(object instanceof Boolean)) {
            throw new Error("getStringParameters: " + key + " type is not Boolean");
        }
        return (Boolean)object;
    }

    public static Boolean getBooleanParameter(String key) {
       return getBooleanParameter(key, null);
    }

    /**
     * A missing key returns the Integer 0 rather than null, so callers of this overload cannot
     * tell an absent key from zero.
     */
    public static Number getNumberParameter(String key) {
        Object object = getMetaValue(key);
        if (object == null) {
            return 0;
        }

        if (!(object instanceof Number)) {
            throw new Error("getStringParameters: " + key + " type is not Number");
        }
        return ((Number)object);
    }

    public static Number getNumberParameter(String key, Number defaultValue) {
        // Checks getMetaValue first because the one-argument overload turns a missing key into 0.
        // With the key absent and a default of 5, this returns 5 instead of 0.
        Number value = getMetaValue(key) == null ? null : getNumberParameter(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
    public static String getStringParameter(String key) {
        Object o = getMetaValue(key);
        // Null passes through, so an absent key returns null instead of throwing.
        if (o != null && !(o instanceof String)) {
            throw new Error("getStringParameters: " + key + " type is not String");
        }
        return (String) o;
    }
    public static String getStringParameter(String key,String defaultValue) {
        String value = getStringParameter(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Appends a trailing slash only when it is absent: "api" becomes "api/", and "api/" stays as
     * is.
     */
    public static String normalizeUrl(String url) {
        return url.endsWith("/")?url : url + "/";
    }

    public static String getUrlParameter(String key) {
        return normalizeUrl(getStringParameter(key));
    }

    /**
     * Initializes NativeInfo, PlatformUtils and CallbackManager with the main activity, in that
     * order. PlatformUtils was already given the Application in initWithApplication.
     */
    public static void initWithMainActivity(Activity mainActivity) {
        System.out.println("------------------ initWithMainActivity-------------------");
        NativeInfo.getInstance().init(mainActivity);
        PlatformUtils.getInstance().init(mainActivity);
        CallbackManager.getInstance().init(mainActivity);
    }
}
