package com.quaviro.isdkplugin.sdksystem;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.sdksystem.params.SDKExitInfo;
import com.quaviro.sdklibs.common.AnyParams;
import com.quaviro.sdklibs.tasks.TaskCallback;

/**
 * init does nothing by default. A channel without an exit screen of its own answers exitSDK at once
 * with bQuitDirectly false, so the game shows its own confirmation.
 */
public abstract class SDKSystemBase implements ISDKSystem {
    @Override
    public void init(ChannelPlugin api) {

    }

    @Override
    public void exitSDK(AnyParams extra, TaskCallback<SDKExitInfo> callback) {
        callback.onSuccess(new SDKExitInfo(false));
    }
}
