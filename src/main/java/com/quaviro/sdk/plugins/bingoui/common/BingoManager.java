/*
 * Decides whether a channel can use a named module by combining two checks: a switch in the
 * channel's SDK config, read by reflection, and the channel plugin's own answer. The class also
 * offers a lazily created shared instance.
 */
package com.quaviro.sdk.plugins.bingoui.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.common.PluginManager;
import com.quaviro.sdklibs.utils.Addons;
import com.quaviro.sdklibs.utils.AppInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.lang.reflect.Field;

public class BingoManager  {
    public static BingoManager _instance = null;
    public static BingoManager getInstance() {
        if(_instance == null) {
            _instance = new BingoManager();
        }
        return _instance;
    }

    public static void getLoginIconList(){
    }

    /**
     * Returns true only when the Addons field named by module is true in the channel's supports
     * and a registered plugin also reports the module. An unknown or inaccessible field name is
     * logged and leaves the switch false, so for example "share" with no such field gives false.
     */
    public static boolean isPluginSupportModule(String channel, String module) {
        AppInfo.SDKConfig sdkConfig = PluginHelper.getAppInfo().getSDKConfig(channel);
        boolean mSupport = false;
        try {
            // 通过反射读取 Addons 中与模块同名的开关
            Field field = Addons.class.getField(module);
            mSupport = field.getBoolean(sdkConfig.getSupports());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        ChannelPlugin plugin = PluginManager.getInstance().getPlugin(channel);
        if (plugin == null )  return false;
        return mSupport && plugin.isModuleSupport(module);
    }
}
