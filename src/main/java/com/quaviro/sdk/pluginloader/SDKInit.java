/*
 * Startup entry: init sets up PluginHelper with the application first, then starts PluginLoader's
 * lifecycle and plugin loading.
 */
package com.quaviro.sdk.pluginloader;

import android.app.Application;

import com.quaviro.sdklibs.utils.PluginHelper;

public class SDKInit {
    public static void init(Application app) {
        PluginHelper.initWithApplication(app);
        initSdkLifeCycle(app);
    }

    public static void initSdkLifeCycle(Application app) {
        PluginLoader.getInstance().registerLifecycleCallbacks(app);
    }
}
