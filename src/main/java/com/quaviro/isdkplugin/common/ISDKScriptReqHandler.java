package com.quaviro.isdkplugin.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;

/**
 * An addon that takes the script's init info (ChannelPlugin.initMore).
 */
public interface ISDKScriptReqHandler {
    void initMore(ChannelPlugin plugin, String info);
}
