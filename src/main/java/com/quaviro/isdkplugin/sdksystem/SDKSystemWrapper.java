/*
 * Bridge entry for exiting: exitSDK parses the JSON extras into AnyParams and passes them to the
 * plugin's SDK system, which reports back under skey; initMore must run first to set _plugin.
 */
package com.quaviro.isdkplugin.sdksystem;

import com.quaviro.isdkplugin.common.BaseAddonWrapper;
import com.quaviro.isdkplugin.common.WrapperHelper;
import com.quaviro.sdklibs.common.AnyParams;
import com.quaviro.sdklibs.utils.PluginHelper;

public class SDKSystemWrapper extends BaseAddonWrapper {

    public void exitSDK(String skey, String extraJson) {
        AnyParams params = PluginHelper.toJavaObject(extraJson, AnyParams.class);
        _plugin.getSDKSystem().exitSDK(params, WrapperHelper.genNormalCallbacks(skey));
    }
}
