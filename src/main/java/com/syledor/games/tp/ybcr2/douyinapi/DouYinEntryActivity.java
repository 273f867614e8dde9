/*
 * Receives the Douyin open SDK's result. onCreate hands the launching intent to the object from
 * d_2.a, with this activity as handler. onResp turns an authorization response into an ApiManager
 * login callback and then closes. Requests are ignored, and a bad intent shows a toast and closes.
 */
package com.syledor.games.tp.ybcr2.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.b.a.a;
import com.bytedance.sdk.open.aweme.b.b.b_2;
import com.bytedance.sdk.open.douyin.d_2;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.ApiManager;
import org.json.JSONObject;

public class DouYinEntryActivity extends Activity implements a {

    private static String TAG = "ApiManager";

    com.bytedance.sdk.open.douyin.e.a douYinOpenApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = d_2.a(this);
        douYinOpenApi.c(getIntent(), this);
    }

    @Override
    public void onReq(com.bytedance.sdk.open.aweme.b.b.a req) {

    }

    @Override
    public void onResp(b_2 baseResp) {
        // Only type 2 is handled and cast to Authorization.Response; a response of any other type
        // leaves the activity open.
        if (baseResp.getType() == 2) {
            String auth_code = ((Authorization.Response) baseResp).authCode;
            String info = "douYinOpenApi code = " + auth_code;
            // Success needs both isSuccess and a non-null code. Code "abc" is reported as status 0
            // with JSON holding token "abc" and empty userName and uid. Anything else reports -1
            // with no data.
            if (baseResp.isSuccess() && auth_code != null) {
                Map<String, String> map = new HashMap<>();
                map.put("userName", "");
                map.put("uid", "");
                map.put("token", auth_code);
                JSONObject json = new JSONObject(map);
                String jsonStr = json.toString();

                String info1 = "douYinOpenApi jsonStr = " + jsonStr;
                ApiManager.onLoginCallback(0, "", jsonStr);
            }else{
                ApiManager.onLoginCallback(-1, "登录失败，抖音授权登录失败！", "");
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }
}
