/*
 * Base for addon wrappers: initMore stores the channel wrapper and the plugin it returns in
 * protected fields that subclasses then read.
 */
package com.quaviro.isdkplugin.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;

public class BaseAddonWrapper implements IBaseAddonWrapper {
    protected ChannelPluginWrapper _api;
    protected ChannelPlugin _plugin;

    @Override
    public void initMore(ChannelPluginWrapper api, String params) {
        _api = api;
        _plugin = api.getPlugin();
    }
}
