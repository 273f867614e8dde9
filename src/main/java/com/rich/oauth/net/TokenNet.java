/*
 * Exchanges a login token for another token at a querytoken endpoint. getTokenFormToken signs six
 * fields with MD5Utils and posts them as JSON through BaseJsonRequest. It reports either the
 * returned token or a JSON error string from JsonBuildUtil to TokenResultCallback. Error bodies
 * are parsed for their own status and msg, so a server-side failure keeps the server's code.
 */
package com.rich.oauth.net;

import b.b.a.d_2;
import b.b.a.j;
import b.b.a.n;
import b.b.a.p;
import b.b.a.u;

import com.rich.oauth.base.BaseJsonRequest;
import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.MD5Utils;
import com.rich.oauth.util.TimeUtil;

import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token换取token的网络请求
 */
public class TokenNet {
    /**
     * token换取token
     */
    public void getTokenFormToken(final String appId, final String loginToken, final String taskId, final String expandparam, final TokenResultCallback callback) {
        // A null callback ends the call at once, since results are delivered only through it.
        if (callback == null) {    //如果callback是null, 则直接return
            return;
        }

        String timestamp = TimeUtil.getTime();
        Random random = new Random();    //由两个5位随机数拼接成10位随机串
        String urlRootPath = "https://nvs.im.tencent.cn/v5/rapidauth/querytoken?sdkappid=";
        // Same ten-digit query value as InitNet: two numbers from 10000 to 99998 joined, e.g.
        // 12345 and 67890 give "1234567890".
        String random1 = String.valueOf(random.nextInt(89999) + 10000) + String.valueOf(random.nextInt(89999) + 10000);

        // Keys sort to appId, param, serviceType, systemType, taskId, timeStamp.
        TreeMap<String, String> maps = new TreeMap<>();    //treemap会自动把key进行排序
        maps.put("appId", appId);
        maps.put("systemType", "2");
        maps.put("timeStamp", timestamp);

        // The expandparam argument goes under the key serviceType, and loginToken under param, in
        // both the map and the body.
        maps.put("serviceType", expandparam);
        maps.put("taskId", taskId);
        maps.put("param", loginToken);

        // appId is also the second argument to getDigest here, as in InitNet.
        String sign = MD5Utils.getDigest(maps, appId, "utf-8");

        //请求接口，json数据
        JSONObject jsonObject = new JSONObject();    //组装json数据
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("systemType", 2);    //写死的
            jsonObject.put("timeStamp", timestamp);

            jsonObject.put("serviceType", expandparam);
            jsonObject.put("taskId", taskId);
            jsonObject.put("param", loginToken);

            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //request请求
        n<JSONObject> request = new BaseJsonRequest(urlRootPath + appId + "&random=" + random1, jsonObject, new p.b_2<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    String errorString = JsonBuildUtil.getJsonString(55556, "token换取token返回的json为null");
                    callback.getTokenFailure(errorString);
                    return;
                }
                // optInt gives 0 when status is absent or not a number, so such a response takes
                // the success branch below.
                int code = response.optInt("status");         //获取返回码
                String errMsg = response.optString("msg");         //获取返回信息
                String token = response.optString("token");      //获取返回Token

                // Only status 0 passes on the token; any other value, e.g. status 1001 with msg
                // "busy", becomes getJsonString(1001, "busy").
                if (code == 0) {
                    callback.getTokenSuccess(token);
                } else {
                    callback.getTokenFailure(JsonBuildUtil.getJsonString(code, errMsg));
                }
            }
        }, new p.a() {
            @Override
            public void onErrorResponse(u error) {
                // With no error.n the failure is treated as having no network, code 81010.
                final j networkResponse = error.n;
                if (networkResponse == null) {
                    String errorString = JsonBuildUtil.getJsonString(81010, "无网络，token换取失败，请打开网络，并稍后进行登录");
                    callback.getTokenFailure(errorString);
                    return;
                }
                // The error text is parsed as JSON to reuse its status and msg; text that is not
                // JSON falls back to code 55558.
                String errString = new String(networkResponse.o);
                try {
                    JSONObject jsonObject = new JSONObject(errString);
                    int code = jsonObject.optInt("status");         //获取返回码
                    String errMsg = jsonObject.optString("msg");         //获取返回信息
                    callback.getTokenFailure(JsonBuildUtil.getJsonString(code, errMsg));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.getTokenFailure(JsonBuildUtil.getJsonString(55558, "数据解析异常"));
                }
            }
        });
        // Policy built from 10 * 1000, 1 and 1.0f; it is set before the request is handed to the
        // queue.
        d_2 policy = new d_2(10 * 1000, 1, 1.0f);    //10s
        request.setRetryPolicy(policy);
        RichAuth.getInstance().getQueue().a(request);
    }
}
