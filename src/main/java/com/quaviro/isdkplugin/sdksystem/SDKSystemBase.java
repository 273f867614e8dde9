package com.quaviro.isdkplugin.sdksystem;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.sdksystem.params.SDKExitInfo;
import com.quaviro.sdklibs.common.AnyParams;
import com.quaviro.sdklibs.tasks.TaskCallback;

/**
 * Both methods do nothing by default, so exitSDK never calls its callback unless a subclass
 * overrides it.
 */
public abstract class SDKSystemBase implements ISDKSystem {
    @Override
    public void init(ChannelPlugin api) {

    }

    @Override
    public void exitSDK(AnyParams extra, TaskCallback<SDKExitInfo> callback) {

    }
}
