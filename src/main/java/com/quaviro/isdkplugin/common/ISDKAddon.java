package com.quaviro.isdkplugin.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;

/**
 * A module of a channel plugin; init runs once when the plugin is loaded.
 */
public interface ISDKAddon {
    void init(ChannelPlugin plugin);
}
