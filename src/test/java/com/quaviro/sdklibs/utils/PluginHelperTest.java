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
import com.quaviro.sdk.pluginloader.PluginLoader;
import com.quaviro.sdk.plugins.bingosdk.MyChannelPlugin;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the plugins rest on: where a meta value is looked up, which class a plugin name loads, and the
 * lifecycle the loaded plugins hear.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHelperTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void metaValueLooksInTheCacheThenTheParametersThenTheSdkConfig() {
        assertEquals("official", PluginHelper.getMetaValue("channel"));
        PluginHelper.objectHashMap.put("channel", "cached");
        try {
            assertEquals("cached", PluginHelper.getStringParameter("channel"));
        } finally {
            PluginHelper.objectHashMap.remove("channel");
        }
        assertNull(PluginHelper.getMetaValue("bingosdk.appKey"));
        assertFalse(PluginHelper.objectHashMap.containsKey("bingosdk.appKey"));
        assertNull(PluginHelper.getMetaValue("nosdk.appKey"));
    }

    @Test
    public void pluginNameNamesItsClass() {
        assertTrue(PluginLoader.getInstance().getPlugin("bingosdk") instanceof MyChannelPlugin);
        assertNull(PluginLoader.getInstance().loadPlugin("nosuch"));
    }

    @Test
    public void loadedPluginChecksPermissionsWhenAnActivityIsCreated() {
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(activity.getPackageManager()).addPermissionInfo(storage);

        Robolectric.buildActivity(WebViewActivity.class, new Intent(activity, WebViewActivity.class).putExtra("url", "about:blank")).create();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
