package com.quaviro.sdk.plugins.bingosdk.addons;

/**
 * This plugin's settings from app_info.json's sdkConfigs. Nothing of bingosdk reads one of them,
 * so init has nothing to set up.
 */
public class MySDKConfig {
    public static MySDKConfig inst = new MySDKConfig();

    public void init() {
    }
}
