/*
 * Checks a phone number against a verifyMobile endpoint using a token. getPhoneNumberCertification
 * signs appId, mobile, timeStamp and token with appKey and posts them as JSON through
 * BaseJsonRequest. It then passes either the whole response text or the error text to
 * PhoneNumberCertificationCallback.
 */
package com.rich.oauth.net;

import android.content.Context;

import b.b.a.d_2;
import b.b.a.j;
import b.b.a.n;
import b.b.a.p;
import b.b.a.u;

import com.rich.oauth.base.BaseJsonRequest;
import com.rich.oauth.callback.PhoneNumberCertificationCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.MD5Utils;
import com.rich.oauth.util.TimeUtil;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号码校验网络请求
 */
public class PhoneCertificationNet {
    private Context mContext;

    /**
     * 构造函数
     */
    public PhoneCertificationNet(Context context) {
        this.mContext = context;
    }

    /**
     * 用API的方式进行号码查询校验
     */
    public void getPhoneNumberCertification(String appId, String appKey, String token, final String phone, final PhoneNumberCertificationCallback callback) {
        //走Https请求方式
        String urlPath = "https://oauth.vendor.example/oauth_interface/sdkInterface/v2/verifyMobile";
        // One timestamp feeds both the signature and the body, so they always match.
        final String timestamp = TimeUtil.getTime();

        //MD5加密
        TreeMap<String, String> maps = new TreeMap<>(); //treemap会自动把key进行排序
        maps.put("appId", appId);
        maps.put("mobile", phone);
        maps.put("timeStamp", timestamp);
        maps.put("token", token);

        // Signed with appKey, unlike InitNet and TokenNet, which pass appId as the second
        // argument.
        String sign = MD5Utils.getDigest(maps, appKey, "utf-8");
        //请求接口，json数据
        JSONObject jsonObject = new JSONObject();    //组装json数据
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("timeStamp", timestamp);
            jsonObject.put("token", token);
            jsonObject.put("mobile", phone);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //request请求
        n<JSONObject> request = new BaseJsonRequest(urlPath, jsonObject, new p.b_2<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is passed on as its full JSON text with no status check, so the
                // caller must read any result code itself.
                callback.onPhoneNumberCertificationSuccess(response.toString());
            }
        }, new p.a() {
            @Override
            public void onErrorResponse(u error) {
                // Without error.n there is nothing to pass on, so the fixed 55558 JSON string is
                // sent instead.
                final j networkResponse = error.n;
                if (networkResponse == null) {
                    String errorString = JsonBuildUtil.getJsonString(55558, "数据解析异常");
                    callback.onPhoneNumberCertificationFailure(errorString);
                    return;
                }
                // networkResponse.o is turned into a String and passed on unchanged, not wrapped
                // by JsonBuildUtil like the other failure.
                String errString = new String(networkResponse.o);
                callback.onPhoneNumberCertificationFailure(errString);

            }
        });
        //请求超时
        d_2 policy = new d_2(20000, 1, 1.0f);
        // Policy built from 20000, 1 and 1.0f; it is set before the request is handed to the
        // queue.
        request.setRetryPolicy(policy);

        RichAuth.getInstance().getQueue().a(request);
    }
}
