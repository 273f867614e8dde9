/*
 * Loads channel plugins by package name through reflection and stores them in PluginManager, the
 * shared registry that every lookup and iteration here reads. loadPluginWrapper does the loading.
 * It builds the plugin, runs createAddons and then initAddons, pairs the plugin with a custom or
 * default wrapper and registers the pair. If the name is already registered, it returns the stored
 * wrapper instead. registerLifecycleCallbacks is the startup path: it initializes PluginHelper
 * with the main activity and installs an empty activity event handler. It then posts a task that
 * loads each configured plugin and hooks it into the activity lifecycle.
 */
package com.quaviro.sdk.pluginloader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.life.ActivityLifeManager;
import com.quaviro.androidlibs.life.IActivityEventHandler;
import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.channelplugin.ChannelPluginWrapper;
import com.quaviro.isdkplugin.common.PluginManager;
import com.quaviro.sdk.common.interfaces.Consumer;
import com.quaviro.sdklibs.utils.AppInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

/**
 * 动态加载插件
 */
public class PluginLoader {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    protected static PluginLoader _instance = new PluginLoader();

    public static PluginLoader getInstance() {
        return _instance;
    }

    /**
     * The class name is built from the package name, so "bingosdk" loads
     * com.quaviro.sdk.plugins.bingosdk.MyChannelPlugin. It needs an accessible no-arg constructor,
     * and a class that is not a ChannelPlugin throws ClassCastException.
     */
    protected ChannelPlugin dynamicLoadPluginByName(String packageName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String className = "com.quaviro.sdk.plugins." + packageName + ".MyChannelPlugin";
        Class<?> cls = Class.forName(className);
        return (ChannelPlugin) cls.newInstance();
    }

    /**
     * Looks for an optional MyChannelPluginWrapper next to the plugin class and falls back to the
     * base ChannelPluginWrapper, so the result is never null. A class of that name that is not a
     * ChannelPluginWrapper throws ClassCastException, which is not caught here and makes
     * loadPluginWrapper fail.
     */
    protected ChannelPluginWrapper dynamicLoadPluginWrapperByName(String packageName) {
        ChannelPluginWrapper plugin = null;
        String className = "com.quaviro.sdk.plugins." + packageName + ".MyChannelPluginWrapper";
        try {
            Class<?> cls = Class.forName(className);
            plugin = (ChannelPluginWrapper) cls.newInstance();
        } catch (ClassNotFoundException e) {
            // no custom wrapper: fall back to the default one below
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Also reached when the custom class exists but could not be constructed; that error is
        // only printed.
        if (plugin == null) {
            plugin = new ChannelPluginWrapper();
        }
        return plugin;
    }

    /**
     * Passes accept the plugin of each wrapper PluginManager holds; plugins that were never loaded
     * are not visited.
     */
    public void foreachPlugins(Consumer<ChannelPlugin> accept) {
        Iterable<ChannelPluginWrapper> plugins = PluginManager.getInstance().getPluginWrapperCollection();
        for (ChannelPluginWrapper wrapper : plugins) {
            accept.accept(wrapper.getPlugin());
        }
    }

    /**
     * Only reads the registry: it returns null for a name that has not been loaded and never
     * triggers loading.
     */
    public ChannelPlugin getPlugin(String packageName) {
        ChannelPluginWrapper wrapper = getPluginWrapper(packageName);
        if (wrapper == null) return null;
        return wrapper.getPlugin();
    }

    public ChannelPluginWrapper getPluginWrapper(String packageName) {
        return PluginManager.getInstance().getPluginWrapper(packageName);
    }

    /**
     * Null means loading failed.
     */
    public ChannelPlugin loadPlugin(String packageName) {
        ChannelPluginWrapper wrapper = loadPluginWrapper(packageName);
        if (wrapper != null) {
            return wrapper.getPlugin();
        }
        return null;
    }

    /**
     * Loading happens once per name: a registered name returns the stored wrapper without creating
     * a new plugin.
     */
    public ChannelPluginWrapper loadPluginWrapper(String packageName) {
        boolean isExist = PluginManager.getInstance().exist(packageName);
        if (isExist) {
            return PluginManager.getInstance().getPluginWrapper(packageName);
        }
        try {
            ChannelPlugin plugin = dynamicLoadPluginByName(packageName);
            // Addons are created before they are initialized; for bingosdk, createAddons installs
            // the MySDKSystem that getSDKName reads.
            plugin.createAddons();
            plugin.initAddons();

            ChannelPluginWrapper wrapper = dynamicLoadPluginWrapperByName(packageName);
            wrapper.setPlugin(plugin);

            // Registration comes last, so when any earlier step throws, nothing is stored and a
            // later call retries the load.
            PluginManager.getInstance().registerPluginWrapper(packageName, wrapper);
            return wrapper;
        } catch (Exception e) {
            // Catches everything, including a missing plugin class or a failing addon step, and
            // reports it as null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the current thread's
     * looper.
     */
    public void registerLifecycleCallbacks(Application app) {
        System.out.println("------------------ registerLifecycleCallbacks-------------------");
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Only the main activity initializes PluginHelper; other activities pass through
                // untouched.
                if (PluginHelper.isMainActivity(activity)) PluginHelper.initWithMainActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
        // Every method does nothing and every boolean hook returns false, so this handler consumes
        // no key, touch or motion event.
        IActivityEventHandler handler = new IActivityEventHandler() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

            }

            @Override
            public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
                return false;
            }

            @Override
            public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public boolean onGenericMotionEvent(Activity activity, MotionEvent event) {
                return false;
            }

            @Override
            public boolean onTouchEvent(Activity activity, MotionEvent event) {
                return false;
            }

            @Override
            public void onConfigurationChanged(Activity activity, Configuration newConfig) {

            }

            @Override
            public void onLowMemory(Activity activity) {

            }

            @Override
            public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onNewIntent(Activity activity, Intent data) {

            }

            @Override
            public void onUnityPlayerUnloaded(Activity activity) {

            }

            @Override
            public void onUnityPlayerQuitted(Activity activity) {

            }

            @Override
            public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

            }

            @Override
            public void onTrimMemory(Activity activity, int level) {

            }
        };
        ActivityLifeManager.getInstance().putActivityEventHandler("PluginManager", handler);
        // Loads the plugins app_info.json names once the application is up. Each loaded plugin then
        // hears the activity lifecycle, and its addon wrappers are synced so they reach it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Even with zero delay, this loop runs only after the current message on the
                // looper finishes, not inside registerLifecycleCallbacks.
                for (AppInfo.SDKConfig config : PluginHelper.getAppInfo().sdkConfigs) {
                    // A config whose plugin fails to load is skipped; the rest still load.
                    ChannelPluginWrapper wrapper = loadPluginWrapper(config.name);
                    if (wrapper == null) continue;
                    // The plugin becomes an activity lifecycle listener here, so it only sees
                    // activity events that happen after this point.
                    app.registerActivityLifecycleCallbacks(wrapper.getPlugin());
                    // Each plugin receives its config parameters as a JSON string.
                    wrapper.syncAddons(PluginHelper.toJSONString(config.parameters));
                }
            }
        }, 0);
    }
}
