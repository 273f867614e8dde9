/*
 * Wraps a ChannelPlugin for the script bridge: setPlugin stores the plugin and builds the wrapper
 * addons, and init forwards to initMore. initMore runs the plugin's initMore, and on success it
 * syncs every public IBaseAddonWrapper field before answering the bridge under the given key.
 * setPlugin must run before init, since initMore uses _plugin without a null check, while the
 * support checks return false when no plugin is set.
 */
package com.quaviro.isdkplugin.channelplugin;

import com.quaviro.isdkplugin.common.ExportMark;
import com.quaviro.isdkplugin.common.IBaseAddonWrapper;
import com.quaviro.isdkplugin.sdksystem.SDKSystemWrapper;
import com.quaviro.sdklibs.tasks.ErrorInfo;
import com.quaviro.sdklibs.tasks.TaskCallback;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.lang.reflect.Field;

public class ChannelPluginWrapper {

    /**
     * Null until setPlugin; only the two support checks guard against that.
     */
    protected ChannelPlugin _plugin;


    @ExportMark
    public SDKSystemWrapper sdkSystem = null;

    protected void createAddons() {

        // A subclass can override this to create more public wrapper fields, which syncAddons then
        // finds by reflection.
        sdkSystem = new SDKSystemWrapper();
    }

    /**
     * Every public field is visited, those a subclass inherits included. An inaccessible field
     * leaves fv null and is skipped.
     */
    public void syncAddons(String info) {

        // 获取本类及父类的所有公有成员
        Field[] subList = this.getClass().getFields();
        for (Field f : subList) {
            Object fv = null;
            try {
                fv = f.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Null fields and fields of other types fail this test and are skipped.
            if (fv instanceof IBaseAddonWrapper) {

                // 同步模块
                ((IBaseAddonWrapper) fv).initMore(this, info);
            }
        }
    }

    public void initMore(String key, String info) {

        // Holds the outer instance so the anonymous callback can reach syncAddons.
        ChannelPluginWrapper self = this;

        _plugin.initMore(info, new TaskCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Syncing comes first so the addon wrappers are updated before the bridge gets its
                // answer; with the base ChannelPlugin.initMore the result is null.
                self.syncAddons(info);
                PluginHelper.callBridgeCallback(key, null, result);
            }



            @Override
            public void onFailed(ErrorInfo err) {

                // Only the key and null are passed, so no error details reach the bridge.
                PluginHelper.callBridgeCallback(key, null);
            }


            // A cancel sends nothing back, so the bridge key gets no reply.
            @Override
            public void onCancel(String result) {

            }
        });

    }

    @ExportMark
    public void init(String key, String info) {

        initMore(key, info);
    }

    @ExportMark
    public boolean isModuleSupport(String mname) {

        if (_plugin != null) {
            return _plugin.isModuleSupport(mname);
        }

        return false;
    }


    @ExportMark
    public boolean isModuleFuncSupport(String mname, String funcName) {

        if (_plugin != null) {
            return _plugin.isModuleFuncSupport(mname, funcName);
        }

        return false;
    }

    public void setPlugin(ChannelPlugin p) {

        _plugin = p;
        // Runs on every setPlugin, so sdkSystem is replaced with a new wrapper each time a plugin
        // is set.
        createAddons();
    }

    public ChannelPlugin getPlugin() {

        return _plugin;
    }

    @ExportMark
    public SDKSystemWrapper getSdkSystem() {
        return sdkSystem;
    }

}
