/*
 * Describes the bingoui plugin to the SDK system base. init ignores the plugin it is given, and
 * getPackageInfo builds a PackageInfo from a fixed JSON description on its first call, then
 * returns that same object.
 */
package com.quaviro.sdk.plugins.bingoui.addons;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.sdksystem.SDKSystemBase;
import com.quaviro.sdklibs.utils.PackageInfo;
import com.alibaba.fastjson.JSON;

public class MySDKSystem extends SDKSystemBase {

    @Override
    public void init(ChannelPlugin plugin) {

    }

    /**
     * Stays null until the first getPackageInfo call fills it; later calls skip parsing and return
     * the cached object.
     */
    PackageInfo info = null;
    @Override
    public PackageInfo getPackageInfo() {
        if(null == info){
            String confString = "{\"name\":\"bingoui\",\"version\":\"1.0.0\",\"registers\":null,\"parameters\":{\"privacy_def\":\"string\",\"privacy_zh-CN\":\"string\",\"autoLogin\":\"boolean\"}}";
            info = JSON.parseObject(confString,PackageInfo.class);
        }

        return info;
    }
}
