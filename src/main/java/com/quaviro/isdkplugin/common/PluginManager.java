/*
 * Keeps one shared registry of channel plugin wrappers keyed by plugin name, created lazily on
 * first getInstance. Callers register wrappers and later look them up by name, either as the
 * wrapper itself or as the plugin it holds; an unknown name yields null.
 */
package com.quaviro.isdkplugin.common;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;

import java.util.Collection;
import java.util.HashMap;

public class PluginManager {
    protected static PluginManager _instance = null;
    protected HashMap<String, ChannelPluginWrapper> pluginMap;

    public PluginManager() {
        this.pluginMap = new HashMap<>();
    }

    public static PluginManager getInstance() {
        if (_instance == null) {
            _instance = new PluginManager();
        }
        return _instance;
    }

    /**
     * 插件是否存在
     */
    public boolean exist(String pluginName) {
        return pluginMap.containsKey(pluginName);
    }

    public ChannelPlugin getPlugin(String pluginName) {
        // The containsKey check makes an unknown name return null instead of calling getPlugin on
        // a missing entry.
        if (!pluginMap.containsKey(pluginName))
            return null;
        return pluginMap.get(pluginName).getPlugin();
    }

    public ChannelPluginWrapper getPluginWrapper(String pluginName) {
        if (!pluginMap.containsKey(pluginName))
            return null;
        return pluginMap.get(pluginName);
    }

    /**
     * This is the map's live view, so wrappers registered later show up in it.
     */
    public Collection<ChannelPluginWrapper> getPluginWrapperCollection() { return pluginMap.values(); }

    public void registerPluginWrapper(String pluginName, ChannelPluginWrapper pluginWrapper) {
        // Registering a name that already exists replaces the earlier wrapper, since HashMap.put
        // overwrites.
        pluginMap.put(pluginName, pluginWrapper);
    }
}
