/*
 * Keeps one shared instance that stores an activity and context, builds an API object from an app
 * id, and starts a Douyin login that asks only for the "user_info" scope. Calls must come in
 * order: initContent first, because initSdk reads the stored activity, then initSdk, because login
 * uses the object it stores. The only outcome reported here is a missing client, sent through the
 * NATIVE_LOGIN callback.
 */
package com.quaviro.douyin;

import android.app.Activity;
import android.content.Context;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.a;
import com.bytedance.sdk.open.douyin.d;
import com.chuanglan.shanyan_sdk.cc;

public class DouYinOpenSdk {

    /**
     * Volatile, together with the double-checked locking in getInstance, makes another thread see
     * a fully built instance rather than a half-constructed one.
     */
    private volatile static DouYinOpenSdk instance;
    private Activity activity;
    private Context context;
    private cc douYinOpenApi;

    private DouYinOpenSdk() {
    }

    public static DouYinOpenSdk getInstance() {
        // The unlocked check skips the lock once the instance exists, and the second check inside
        // the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DouYinOpenSdk.class) {
                if (instance == null) {
                    instance = new DouYinOpenSdk();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "ApiManager";

    private String mScope = "user_info";
    private String mOptionalScope1 = "friend_relation";
    private String mOptionalScope2 = "message";
    public String appIdTT = "";

    public void initContent(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void initSdk(String appid) {
        // This reads the activity field, so it gives the wanted result only after initContent has
        // stored it.
        d.b(new a(appid));
        douYinOpenApi = d.a(activity);
    }

    public void login() {
        boolean isInstall = douYinOpenApi.isAppInstalled();
        String logtext1 = "===调用抖音登录 = " + isInstall;
        // With no client installed, code -2, a fixed message and empty data are sent, and no
        // request is built.
        if (!isInstall) {
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(-2, "登录失败，您还未安装抖音客户端，请安装抖音客户端之后再尝试登录！", "", 0));
            return;
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = mScope;
        douYinOpenApi.d(request);
    }
}
