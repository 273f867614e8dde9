/*
 * Holds the app configuration that PluginHelper parses from the app_info.json asset: top-level
 * parameters plus a list of per-SDK configs, each with its own parameters and a map of disabled
 * features. The getters do not read this instance's own fields. They go through PluginHelper's
 * cached parameter lookup, and the URL getters pass the result through normalizeUrl.
 * SDKConfig.getSupports builds an Addons object whose public boolean fields start true and are
 * cleared for each name that isAllowed rejects.
 */
package com.quaviro.sdklibs.utils;

import com.quaviro.androidlibs.NativeInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class AppInfo {
    public HashMap<String, Object> parameters;
    public ArrayList<SDKConfig> sdkConfigs;

    /**
     * The first listed SDK config counts as the default, and an empty list gives null.
     */
    public SDKConfig getDefaultSDKConfig() {
        if (sdkConfigs.size() > 0) {
            return sdkConfigs.get(0);
        }
        return null;
    }

    /**
     * Matches names exactly and case-sensitively, returning the first hit or null. isAllowed, by
     * contrast, ignores case.
     */
    public SDKConfig getSDKConfig(String sdkName) {
        for (SDKConfig config: sdkConfigs) {
            if (config.name.equals(sdkName)) {
                return config;
            }
        }
        return null;
    }

    /**
     * A missing platformId yields 0, not null, because getNumberParameter substitutes 0 for an
     * absent key.
     */
    public Number getPlatformsId() {
        return PluginHelper.getNumberParameter("platformId");
    }

    public Number getGameId() {
        return PluginHelper.getNumberParameter("gameId");
    }

    public String getPackageTag() {
        return PluginHelper.getStringParameter("packageTag");
    }

    public String getAccountServerUrl() {
        return PluginHelper.normalizeUrl(PluginHelper.getStringParameter("accountServerUrl"));
    }

    /**
     * Follows the native build type, not any value in app_info.json.
     */
    public boolean getLogTest() {
        return NativeInfo.getInstance().isDebugBuild();
    }

    public String getLogUrl() {
        return PluginHelper.normalizeUrl(PluginHelper.getStringParameter("logUrl"));
    }

    public String getChannel() {
        return PluginHelper.getStringParameter("channel");
    }

    public String getAppId() {
        return PluginHelper.getStringParameter("appId");
    }

    public static class SDKConfig {
        public String name;
        public HashMap<String, Object> parameters;
        public HashMap<String, Boolean> disables;
        /**
         * Each public field of Addons is first set true, then set back to false when disables
         * marks its field name. A name absent from disables stays true.
         */
        public Addons getSupports() {
            Addons addons = new Addons();
            try {
                Field[] fields = Addons.class.getFields();
                for (int i = 0, imax = fields.length; i < imax; i++) {
                    fields[i].setBoolean(addons, true);
                    fields = Addons.class.getFields();
                    imax = fields.length;
                    if (imax <= 0) {
                        return addons;
                    }
                    Field f = fields[i];
                    if (!isAllowed(f.getName())) {
                        f.setBoolean(addons, false);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return addons;
        }
        public boolean isAllowed(String platformNameCheck) {
            if (disables == null) {
                return true;
            }
            // Keys are compared case-insensitively; any matching key set to true disables it
            for (String key : disables.keySet()) {
                if (key.toLowerCase().equals(platformNameCheck.toLowerCase()) && disables.get(key)) {
                    return false;
                }
            }
            return true;
        }
    }
}
