package com.quaviro.isdkplugin.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;

/**
 * The bridge side of an addon; initMore hands it the wrapper and so the plugin.
 */
public interface IBaseAddonWrapper {
    void initMore(ChannelPluginWrapper api, String params);
}
