/*
 * Checks PluginHelper's parameter lookups, the SDK config's support switches and the plugin loader
 * inside a Robolectric app started through AppActivity. Lookups go through a static
 * metaValueCache, which is shared state, so a test that writes to it removes the entry again.
 * Plugins are loaded by name through the PluginLoader singleton. A wrapper given a plugin must
 * pass it to each of its addons, which the game then hears as invokeAction lines in ScriptEngine.
 */
package com.quaviro.sdklibs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.quaviro.androidlibs.webview.activity.WebViewActivity;
import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;
import com.quaviro.isdkplugin.sdksystem.SDKSystemWrapper;
import com.quaviro.sdk.pluginloader.PluginLoader;
import com.quaviro.sdk.plugins.bingosdk.MyChannelPlugin;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The rules the plugins rest on: where a meta value is looked up, which class a plugin name loads, and the
 * lifecycle the loaded plugins hear.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHelperTest {
    private AppActivity activity;

    @Before
    public void start() {
        // Launched with ACTION_MAIN and idled so whatever the startup posted to the main looper
        // has run before each test.
        activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void metaValueLooksInTheCacheThenTheParametersThenTheSdkConfig() {
        assertEquals("official", PluginHelper.getMetaValue("channel"));
        PluginHelper.metaValueCache.put("channel", "cached");
        try {
            // A cached value is also what getStringParameter returns.
            assertEquals("cached", PluginHelper.getStringParameter("channel"));
        } finally {
            // Removed in finally because the cache is static and would otherwise carry into later
            // tests.
            PluginHelper.metaValueCache.remove("channel");
        }
        assertNull(PluginHelper.getMetaValue("bingosdk.appKey"));
        // A null lookup is not stored, so the key is still looked up afresh next time.
        assertFalse(PluginHelper.metaValueCache.containsKey("bingosdk.appKey"));
        // An unknown SDK prefix also gives null rather than throwing.
        assertNull(PluginHelper.getMetaValue("nosdk.appKey"));
    }

    @Test
    public void missingPlainKeyGivesNullZeroOrTheDefault() {
        assertNull(PluginHelper.getStringParameter("nokey"));
        // A missing number reads as 0 without a default; a present key such as gameId (101)
        // ignores the default 7.
        assertEquals(0, PluginHelper.getNumberParameter("nokey"));
        assertEquals(7, PluginHelper.getNumberParameter("nokey", 7));
        assertEquals(101, PluginHelper.getNumberParameter("gameId", 7));
    }

    @Test
    public void supportsAreOnUnlessTheConfigDisablesThem() {
        AppInfo.SDKConfig config = PluginHelper.getAppInfo().getSDKConfig("bingosdk");
        assertTrue(config.getSupports().sdkSystem);
        config.disables.put("SDKSystem", true);
        // getSupports is worked out on each call, so a disables entry added later takes effect at
        // once; true for "SDKSystem" turns sdkSystem off.
        assertFalse(config.getSupports().sdkSystem);
    }

    @Test
    public void wrapperSubclassSyncsTheInheritedAddonsToo() {
        MoreAddons wrapper = new MoreAddons();
        // setPlugin comes after construction, so addons made in createAddons, the subclass's
        // included, must receive the plugin at this point.
        wrapper.setPlugin(PluginLoader.getInstance().getPlugin("bingosdk"));
        // Cleared after setPlugin so only the three calls below are compared.
        ScriptEngine.clear();
        wrapper.init("i1", "{}");
        wrapper.sdkSystem.exitSDK("e1", "{}");
        wrapper.more.exitSDK("e2", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Each call answers onSuccess: init with null data, and both exitSDK calls with
        // bQuitDirectly false.
        assertEquals(Arrays.asList("JS <- invokeAction(i1, null, onSuccess)", "JS <- invokeAction(e1, {\"bQuitDirectly\":false}, onSuccess)",
                "JS <- invokeAction(e2, {\"bQuitDirectly\":false}, onSuccess)"), ScriptEngine.received());
    }

    public static class MoreAddons extends ChannelPluginWrapper {
        public SDKSystemWrapper more;

        @Override
        protected void createAddons() {
            // super first creates the inherited sdkSystem addon; more is one extra addon of the
            // same type.
            super.createAddons();
            more = new SDKSystemWrapper();
        }
    }

    @Test
    public void pluginNameNamesItsClass() {
        assertTrue(PluginLoader.getInstance().getPlugin("bingosdk") instanceof MyChannelPlugin);
        // loadPlugin returns null for a name with no class behind it.
        assertNull(PluginLoader.getInstance().loadPlugin("nosuch"));
    }

    @Test
    public void loadedPluginChecksPermissionsWhenAnActivityIsCreated() {
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Registering the permission as dangerous makes the package manager report it as one that
        // has to be requested at run time.
        shadowOf(activity.getPackageManager()).addPermissionInfo(storage);

        // Only create() runs; the request is then found on the first AppActivity's shadow, not on
        // the new WebViewActivity.
        Robolectric.buildActivity(WebViewActivity.class, new Intent(activity, WebViewActivity.class).putExtra("url", "about:blank")).create();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
