package com.quaviro.sdk.plugins.bingosdk.addons;

import com.quaviro.sdklibs.utils.AppInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

/**
 * This plugin's entry of app_info.json's sdkConfigs, read when the plugin's addons are initialised.
 */
public class MySDKConfig {
    public static MySDKConfig inst = new MySDKConfig();

    protected AppInfo.SDKConfig config;

    public void init() {
        AppInfo appInfo = PluginHelper.getAppInfo();
        if (appInfo != null) {
            config = appInfo.getSDKConfig("bingosdk");
        }
    }
}
