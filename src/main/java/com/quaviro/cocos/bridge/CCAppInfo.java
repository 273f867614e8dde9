/*
 * Builds JSON strings that describe the app and the device for the Cocos side. getSystemInfo
 * gathers device facts from NativeInfo. makeAppInfo and makeNativeInfo combine configuration
 * parameters read through PluginHelper with a few NativeInfo values. The app id is the static
 * bingoAppId once setBingoAppId has stored a non-empty value, and otherwise the "appId" parameter.
 * Each builder fills a HashMap and serialises it with PluginHelper.toJSONString; on any exception
 * it prints the stack trace and returns an empty string instead of throwing.
 */
package com.quaviro.cocos.bridge;

import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: CCAppInfo
 * @Description:  提供给cocos用的接口
 */
public class CCAppInfo {
    /**
     * Empty by default, so getBingoAppId falls back to the configured "appId" parameter until
     * setBingoAppId stores a non-empty value. The field is static, so every caller sees the same
     * value.
     */
    public static String bingoAppId = "";

    public static String getBingoAppId() {
        // Both null and zero length count as unset here, through isEmptyStr.
        if ( isEmptyStr(bingoAppId) ) {
           return PluginHelper.getStringParameter("appId","");
        }
        return bingoAppId;
    }

    public static String getSystemInfo() {
        try {
            Map<String,Object> info = new HashMap();
            info.put("platform", NativeInfo.getInstance().getSystemPlatform());
            info.put("deviceId", NativeInfo.getInstance().getDeviceId());
            info.put("gameDeviceId", NativeInfo.getInstance().getGameDeviceId());
            info.put("brand", NativeInfo.getInstance().getBrand());
            info.put("model", NativeInfo.getInstance().getModel());
            info.put("systemVersion", NativeInfo.getInstance().getSystemVersion());
            info.put("versionCode", NativeInfo.getInstance().getVersionCode());
            info.put("versionName", NativeInfo.getInstance().getVersionName());
            info.put("country", NativeInfo.getInstance().getCountry());
            info.put("installTime", NativeInfo.getInstance().getInstallTime());
            info.put("imei", NativeInfo.getInstance().getIMEI());
            info.put("packageName", NativeInfo.getInstance().getPackageName());
            info.put("uuid", NativeInfo.getInstance().getAndroidId());
            info.put("userAgent", NativeInfo.getInstance().getUserAgent());
            info.put("language", NativeInfo.getInstance().getCurrentLanguage());
            // Each NativeInfo value is read afresh on every call, so the JSON reflects the state
            // at the moment of the call.
            return PluginHelper.toJSONString(info);
        }catch (NullPointerException e){e.printStackTrace();}
        catch (ClassCastException e) { e.printStackTrace();}
        catch (Exception e) { e.printStackTrace();}
        // Reached only when one of the calls above threw. No exception escapes, so the empty
        // string is the only failure signal the caller gets.
        return "";
    }

    /**
     * @Description: 字符串是否为空
     * @param: str
     * @return boolean
     */
    public static boolean isEmptyStr( String str) {
        // A string made only of spaces is not empty here; only null or length zero gives true.
        return str == null || str.length() == 0;
    }

    /**
     * @Description: 启动参数
     * @return String
     */
    public static String  makeAppInfo()
    {
        // Stays "" if building the map throws, so callers receive an empty string rather than an
        // exception.
        String  str = "";
        // The return value is unused here; the call is made before any parameter below is read.
        PluginHelper.getAppInfo();
        try {
            Map<String,Object> info = new HashMap();
            info.put("appId", getBingoAppId());

            info.put("gameId",PluginHelper.getNumberParameter("gameId"));
            info.put("appName", PluginHelper.getStringParameter("appName", ""));
            info.put("baseUrl", PluginHelper.getStringParameter("baseUrl", ""));
            info.put("appVersion", PluginHelper.getStringParameter("appVersion", ""));
            info.put("resVersion", PluginHelper.getStringParameter("resVersion", ""));

            info.put("deviceId", NativeInfo.getInstance().getDeviceId());
            info.put("brand", NativeInfo.getInstance().getBrand());
            info.put("model", NativeInfo.getInstance().getModel());
            // gameDeviceId is sent as the fixed string "0" here, while getSystemInfo reports the
            // NativeInfo value.
            info.put("gameDeviceId", "0");
            info.put("platformId",PluginHelper.getNumberParameter("platformId"));
            info.put("channelId",PluginHelper.getNumberParameter("channelId"));
            info.put("startType",NativeInfo.getInstance().getStartType().getValue());
            // The boolean is encoded as a number, so a first launch gives isFirstStart 1 and any
            // later launch gives 0.
            info.put("isFirstStart",NativeInfo.getInstance().isFirstStart()?1:0);

            // Only the zh_CN privacy and protocol entries are read, whatever the device language
            // is.
            info.put("privacyUrl",PluginHelper.getStringParameter("privacy_zh_CN", ""));
            info.put("protocolUrl",PluginHelper.getStringParameter("protocol_zh_CN", ""));

            str = PluginHelper.toJSONString(info);
        }catch (NullPointerException e){e.printStackTrace();}
        catch (ClassCastException e) { e.printStackTrace();}
        catch (Exception e) { e.printStackTrace();}
        return str;
    }


    /**
     * @Description: 启动参数
     * @return String
     */
    public static String  makeNativeInfo()
    {
        // Builds the same keys as makeAppInfo except deviceId and gameDeviceId, so a key added to
        // one builder is not present in the other.
        String str = "";
        PluginHelper.getAppInfo();
        try{
            Map<String,Object> info = new HashMap();
            info.put("appId", getBingoAppId());

            info.put("gameId",PluginHelper.getNumberParameter("gameId"));
            info.put("appName", PluginHelper.getStringParameter("appName", ""));
            info.put("baseUrl", PluginHelper.getStringParameter("baseUrl", ""));
            info.put("appVersion", PluginHelper.getStringParameter("appVersion", ""));
            info.put("resVersion", PluginHelper.getStringParameter("resVersion", ""));

            info.put("brand", NativeInfo.getInstance().getBrand());
            info.put("model", NativeInfo.getInstance().getModel());
            info.put("platformId",PluginHelper.getNumberParameter("platformId"));
            info.put("channelId",PluginHelper.getNumberParameter("channelId"));
            info.put("startType",NativeInfo.getInstance().getStartType().getValue());
            info.put("isFirstStart",NativeInfo.getInstance().isFirstStart()?1:0);

            info.put("privacyUrl",PluginHelper.getStringParameter("privacy_zh_CN", ""));
            info.put("protocolUrl",PluginHelper.getStringParameter("protocol_zh_CN", ""));

            str = PluginHelper.toJSONString(info);
        }catch (NullPointerException e){e.printStackTrace();}
        catch (ClassCastException e) { e.printStackTrace();}
        catch (Exception e) { e.printStackTrace();}
        return str;
    }

    /**
     * Overrides the configured appId for later calls to getBingoAppId, makeAppInfo and
     * makeNativeInfo. Passing null or "" restores the fallback.
     */
    public static void setBingoAppId(String bingoAppId) {
        CCAppInfo.bingoAppId = bingoAppId;
    }
}
