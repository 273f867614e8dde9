package com.quaviro.isdkplugin.sdksystem;

import com.quaviro.isdkplugin.common.ISDKAddon;
import com.quaviro.isdkplugin.sdksystem.params.SDKExitInfo;
import com.quaviro.sdklibs.common.AnyParams;
import com.quaviro.sdklibs.tasks.TaskCallback;
import com.quaviro.sdklibs.utils.PackageInfo;

/**
 * The system module of a channel: its package description and its exit flow.
 */
public interface ISDKSystem extends ISDKAddon {
    void exitSDK(AnyParams extra, TaskCallback<SDKExitInfo> callback);

    PackageInfo getPackageInfo();
}
