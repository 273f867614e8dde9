/*
 * Tracks whether the app is in the foreground by counting started activities, and sets up the
 * platform bridge, the message bridge and the SDK at process start. Lifecycle callbacks are
 * registered before SDK setup, so the first activity start is counted.
 */
package com.quaviro.cocos.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quaviro.sdk.pluginloader.SDKInit;
import com.quaviro.sdklibs.utils.PluginHelper;

public class BingoApplication extends Application {

    private static final String TAG = "BingoApplication";

    /**
     * Becomes true when the started-activity count falls to 0, and false again at the next
     * activity start.
     */
    boolean isRunInBackground = false;
    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0), which marks the app as in the
     * background.
     */
    Integer appCount = 0;

    private void back2App(Activity activity) {
        isRunInBackground = false;
    }

    /**
     * 注册 Activity 生命周期回调，用于统计前台 Activity 数量并判断前后台切换
     */

    private void initBackgroundCallBack() {
        // The counter is changed only in onActivityStarted and onActivityStopped; the other
        // callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount = appCount + 1;
                if (isRunInBackground) { //后台切换前台
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount = appCount - 1;
                if (appCount == 0) { //app从前台切后台
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBackgroundCallBack(); // 注册后台监听
        // The bridges are installed before SDKInit.init. Any exception during setup is printed,
        // and startup continues.
        try {
            System.out.println("------------------onCreate 初始化-------------------");
            // 设置平台 Bridge
            PluginHelper.setPlatformBridge(new CocosPlatformBridge());
            // 设置消息回调 Bridge
            PluginHelper.setMsgBridgeHandler(CocosBridgeAPI.getInstance());
            SDKInit.init(this);
            System.out.println("------------------onCreate 初始化end-------------------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
