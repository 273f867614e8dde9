package org.cocos2dx.javascript.utils;

import android.content.Context;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyAgent {

    /**
     * 初始化 bugly sdk
     * @param appId bugly sdk appId
     * @param version 版本号
     */
    public static void initSDK(Context context, String appId, String version) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppPackageName(context.getPackageName());
        // The channel is set from CCAppInfo.bingoAppId, not from the appId given to this method.
        strategy.setAppChannel(CCAppInfo.bingoAppId);
        strategy.setAppVersion(version);

        // The application context is passed so the crash reporter does not hold on to an Activity.
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, false, strategy);
    }

    /**
     * 上报错误信息
     * @param category 错误类型
     * @param name 错误关键字
     * @param reason 错误原因
     */
    public static void postException(int category, String name, String reason, String stacktrace) {
        // A null extraInfo sends the report with no extra key-value data.
        postException(category, name, reason, stacktrace, null);
    }

    /**
     * 上报错误信息
     * @param category 错误类型
     * @param name 错误关键字
     * @param reason 错误原因
     */
    public static void postException(int category, String name, String reason, String stacktrace, Map<String, String> extraInfo) {
        String prefixedReason = "reason: " + reason;
        CrashReport.postException(category, name, reason, stacktrace, extraInfo);
    }
}
