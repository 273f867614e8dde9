package com.quaviro.sdklibs.utils;

/**
 * A plugin's description, parsed from its JSON text.
 */
public class PackageInfo {
    public String name;
}
