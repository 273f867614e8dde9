/*
 * Receives the result of a Douyin authorization and finishes itself once it has reported. On
 * creation it passes its launch intent, with itself as the fb listener, to the object returned by
 * d.a. The fb methods then report: onErrorIntent shows a toast, onReq does nothing, and onResp
 * turns a type-2 response into a NATIVE_LOGIN callback. That callback carries code 0 with a JSON
 * string holding the auth code, or -1 with a message.
 */
package com.quaviro.douyin.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.d;
import com.chuanglan.shanyan_sdk.cc;
import com.chuanglan.shanyan_sdk.fb;
import com.chuanglan.shanyan_sdk.hb;
import com.chuanglan.shanyan_sdk.ib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DouYinEntryActivity extends Activity implements fb {

    private static String TAG = "ApiManager";

    cc douYinOpenApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh object is taken for each instance of this activity, built from the activity
        // itself rather than from the one stored by DouYinOpenSdk.
        douYinOpenApi = d.a(this);
        douYinOpenApi.c(getIntent(), this);
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        // This path finishes the activity without sending any NATIVE_LOGIN callback.
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(hb baseReq) {

    }

    @Override
    public void onResp(ib baseResp) {
        // 2 = authorization response
        if (baseResp.getType() == 2) {
            // The cast depends on the type check above; responses of any other type are ignored
            // and leave the activity open.
            Authorization.Response resp = (Authorization.Response) baseResp;
            String code = resp.authCode;
            String logtext2 = "douYinOpenApi code = " + code;
            if (baseResp.isSuccess()) {
                if (code != null) {
                    // userName and uid are always empty strings and the auth code goes under
                    // "token": an auth code "abc" gives a JSON object with userName "", uid "" and
                    // token "abc", with key order left to the HashMap.
                    Map<String, String> map_value = new HashMap<>();
                    map_value.put("userName", "");
                    map_value.put("uid", "");
                    map_value.put("token", code);
                    JSONObject jsonObject = new JSONObject(map_value);
                    String jsonStr = jsonObject.toString();
                    String logtext3 = "douYinOpenApi jsonStr = " + jsonStr;
                    CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(0, "", jsonStr, 0));
                } else {
                    // Success without an auth code is reported as failure -1 with a fixed message.
                    CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(-1, "登录失败，抖音授权登录失败！", "", 0));
                }
            } else {
                // On failure the response's own errorMsg becomes the message, and data stays
                // empty.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(-1, resp.errorMsg, "", 0));
            }
            // Finishing comes after the callback has been queued, and only on type-2 responses.
            finish();
        }
    }

}
