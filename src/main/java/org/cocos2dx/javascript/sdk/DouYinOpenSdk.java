/*
 * Wraps the Douyin open SDK for login. initSdk builds the API object from an app id and the stored
 * activity, and login sends an authorization request for the user_info scope. Calls must run in
 * order: initContent, then initSdk, then login. login reads the static API field, which stays null
 * until initSdk runs. If the client app is missing, login reports -2 with a message and an empty
 * third argument through ApiManager.onLoginCallback and sends no request.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.d_2;
import com.bytedance.sdk.open.douyin.e.a;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;

public class DouYinOpenSdk {
    private static final String TAG = "ApiManager";

    private static volatile DouYinOpenSdk instance;

    private static a douYinOpenApi;

    private AppActivity activity;
    private Context context;
    private static String mOptionalScope1 = "friend_relation"; // 好友关系scope
    private static String mOptionalScope2 = "message"; // 消息scope
    private static String mScope = "user_info"; // 用户信息scope

    private DouYinOpenSdk() {}

    public static DouYinOpenSdk getInstance() {
        if (instance == null) {
            synchronized (DouYinOpenSdk.class) {
                if (instance == null) {
                    instance = new DouYinOpenSdk();
                }
            }
        }
        return instance;
    }

    public void initContent(AppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void initSdk(String appId) {
        d_2.b(new com.bytedance.sdk.open.douyin.a(appId));
        // Uses the activity stored by initContent, so calling this first leaves the API built from
        // null.
        douYinOpenApi = d_2.a(activity);
    }

    public void login() {
        boolean isAppInstalled = douYinOpenApi.isAppInstalled();
        String log = "===调用抖音登录 = " + isAppInstalled;
        if (!isAppInstalled) {
            ApiManager.onLoginCallback(-2, "登录失败，您还未安装抖音客户端，请安装抖音客户端之后再尝试登录！", "");
            return;
        }
        Authorization.Request request = new Authorization.Request();
        request.scope = mScope; // 用户授权时必选的权限
        // 发起授权请求
        douYinOpenApi.d(request);

    }

}
