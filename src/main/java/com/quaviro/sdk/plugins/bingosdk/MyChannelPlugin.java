/*
 * Plugin for the bingosdk package, found and instantiated by PluginLoader through its class name.
 * createAddons installs MySDKSystem and initAddons initializes MySDKConfig. Once registered for
 * lifecycle events, the plugin checks permissions when an activity is created; its other overrides
 * only delegate to ChannelPlugin.
 */
package com.quaviro.sdk.plugins.bingosdk;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.sdk.plugins.bingosdk.addons.MySDKConfig;
import com.quaviro.sdk.plugins.bingosdk.addons.MySDKSystem;

public class MyChannelPlugin extends ChannelPlugin {
    @Override
    public void createAddons() {
        super.createAddons();
        sdkSystem = new MySDKSystem();
    }

    @Override
    public void initAddons() {
        super.initAddons();
        MySDKConfig.inst.init();
    }

    @Override
    public String getSDKName() {
        // Reads MySDKSystem's built-in package info, so createAddons must have run first.
        return getSDKSystem().getPackageInfo().name;
    }

    /**
     * app生命周期回调
     *
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Runs for every activity created, not only the main one.
        PlatformUtils.getInstance().checkSelfPermission(); //检测权限
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
