/*
 * Wraps Bugly crash reporting in a lazily created singleton. initContent must run before initSDK,
 * because initSDK builds its strategy from the stored context. The reported channel is whatever
 * app id CCAppInfo holds at that moment.
 */
package com.quaviro.bugly;

import android.app.Activity;
import android.content.Context;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglySdk {

    private static final String TAG = "ApiManager";

    // 单利，懒汉模式、安全的多线程
    // 懒汉：延迟加载
    private static volatile BuglySdk instance;

    private BuglySdk (){
    }
    /**
     * The volatile field lets a thread that skips the lock still see a fully built instance.
     */
    public static BuglySdk getInstance(){
        // 第一层优化，只有instance == null才去获取锁，再执行实例化操作
        if (instance == null) {
            // 获取锁
            synchronized (BuglySdk.class) {
                // 第二次判断单例对象是否为null，若为空直接实例化，若不为空直接返回instance
                if (instance == null) {
                    instance = new BuglySdk();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private Context context;

    public void initContent(Activity _activity, Context _context) {
        activity = _activity;
        context = _context;
    }

    public void initSDK(String appId, String ext) {
        // If initContent was never called, context is null here and this fails with a
        // NullPointerException.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppPackageName(context.getPackageName());
        strategy.setAppChannel(CCAppInfo.getBingoAppId());  //setting the channel
        // The caller's ext string is reported as the app version.
        strategy.setAppVersion(ext);
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false, strategy);
    }

    public void postException(int type, String errorType, String msg, String errorMsg){
        // Delegates with a null map, so no extra key-value data is attached.
        postException(type, errorType, msg, errorMsg, null);
    }
    public void postException(int type, String errorType, String msg, String errorMsg, Map<String,String> reportMap){
        String content = "reason: " + msg;
        CrashReport.postException(type, errorType, msg, errorMsg, reportMap);
    }
}
