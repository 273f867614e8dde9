// Stand-in for DouYin's open SDK API object (the code imports it under the obfuscated name
// `com.chuanglan.shanyan_sdk.cc`). DouYin is looked up on the device: without it (as here) isAppInstalled() is
// false. An authorization request goes to DouYin's launch activity with the request in the extras below; DouYin
// answers by starting `<package>.douyinapi.DouYinEntryActivity` with the same kind of extras, which c() reads:
// douyin_type (2 = authorization), douyin_error_code (0 = success), douyin_error_msg, douyin_auth_code.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class cc {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String EXTRA_TYPE = "douyin_type";
    public static final String EXTRA_ERROR_CODE = "douyin_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_error_msg";
    public static final String EXTRA_AUTH_CODE = "douyin_auth_code";
    public static final String EXTRA_SCOPE = "douyin_scope";
    public static final String EXTRA_CLIENT_KEY = "douyin_client_key";
    public static final String EXTRA_CALLER_PACKAGE = "douyin_caller_package";
    public static final String EXTRA_CALLER_ENTRY = "douyin_caller_entry";

    private final Activity activity;
    private final String clientKey;

    public cc(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the authorization request to DouYin; false when DouYin cannot be started. */
    public boolean d(Authorization.Request request) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(DOUYIN_PACKAGE);
        if (intent == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        bundle.putString(EXTRA_CLIENT_KEY, clientKey);
        bundle.putString(EXTRA_CALLER_PACKAGE, activity.getPackageName());
        bundle.putString(EXTRA_CALLER_ENTRY, activity.getPackageName() + ".douyinapi.DouYinEntryActivity");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        return true;
    }

    /** Hands an authorization answer from DouYin to the handler; an intent without one goes to onErrorIntent. */
    public boolean c(Intent intent, fb handler) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null || bundle.getInt(EXTRA_TYPE, 0) != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.fromBundle(bundle);
        handler.onResp(response);
        return true;
    }
}
