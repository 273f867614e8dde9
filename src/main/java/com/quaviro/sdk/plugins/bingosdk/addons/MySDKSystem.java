/*
 * SDK system addon for bingosdk: init keeps the owning plugin, and getPackageInfo parses a fixed
 * JSON description.
 */
package com.quaviro.sdk.plugins.bingosdk.addons;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.sdksystem.SDKSystemBase;
import com.quaviro.sdklibs.utils.PackageInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

public class MySDKSystem extends SDKSystemBase {
    protected static String TAG = "MySDKSystem";
    protected ChannelPlugin _plugin;

    @Override
    public void init(ChannelPlugin plugin) {
        this._plugin = plugin;
    }

    PackageInfo info = null;

    @Override
    public PackageInfo getPackageInfo() {
        // Parsed on the first call only; later calls return the cached object, so getSDKName
        // yields "bingosdk".
        if (info == null) {
            String str = "{\"name\":\"bingosdk\",\"version\":\"1.0.0\",\"registers\":{},\"parameters\":{}}";
            info = PluginHelper.toJavaObject(str, PackageInfo.class);
            return info;
        }
        return info;
    }
}
