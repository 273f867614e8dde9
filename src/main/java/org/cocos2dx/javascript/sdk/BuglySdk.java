/*
 * Sets up Tencent Bugly crash reporting and forwards custom exception reports to it. initContent
 * must be called before initSDK, which reads the stored context for the package name and strategy.
 * The channel comes from CCAppInfo.getBingoAppId, and the app version comes from the caller. The
 * four-argument postException delegates to the five-argument one, passing null as the extra map.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BuglySdk {
    private static final String TAG = "ApiManager";

    private static volatile BuglySdk instance;

    private AppActivity activity;
    private Context context;

    private BuglySdk() {}

    /**
     * Double-checked locking: the volatile field makes the unsynchronised first check see a fully
     * constructed instance, and the second check stops two threads from each creating one.
     */
    public static BuglySdk getInstance() {
        if (instance == null) {
            synchronized (BuglySdk.class) {
                if (instance == null) {
                    instance = new BuglySdk();
                }
            }
        }
        return instance;
    }

    public void initContent(AppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void initSDK(String appId, String appVersion) {
        //2、构建CrashReport.UserStrategy对象
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        //3、设置参数，包括渠道、版本等等
        strategy.setAppPackageName(context.getPackageName());
        String channel = CCAppInfo.getBingoAppId();
        strategy.setAppChannel(channel);
        strategy.setAppVersion(appVersion);

        //4、初始化，第三个参数为调试模式
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false, strategy);
    }

    public void postException(int category, String errorType, String errorMessage, String stackTrace) {
        postException(category, errorType, errorMessage, stackTrace, null);
    }

    /**
     * All values are passed to CrashReport.postException unchanged, and map may be null, as the
     * shorter overload passes.
     */
    public void postException(int category, String errorType, String errorMessage, String stackTrace, Map<String, String> map) {
        String error = "reason: " + errorMessage; // 收到的错误信息
        CrashReport.postException(
                category, // 上报类型
                errorType, // 错误类型
                errorMessage, // 错误信息
                stackTrace, // 堆栈信息
                map); // 附加的信息字段
    }
}
