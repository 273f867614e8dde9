package com.quaviro.sdklibs.utils;

import java.util.HashMap;

/**
 * A plugin's description, parsed from its JSON text.
 */
public class PackageInfo {
    public String name;
    public String version;
    public HashMap<String, Object> registers;
    public HashMap<String, Object> parameters;
}
