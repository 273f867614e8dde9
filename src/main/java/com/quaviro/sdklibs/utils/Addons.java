package com.quaviro.sdklibs.utils;

/**
 * One switch per plugin module, named as the module (ChannelPlugin.Addons).
 */
public class Addons {
    public boolean sdkSystem;
}
