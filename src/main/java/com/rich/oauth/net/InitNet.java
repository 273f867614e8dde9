/*
 * Fetches the app's configuration from a remote initialize endpoint and reports it through
 * InitResultCallback. initFormNet builds an expandparam from the package name and the upper-cased
 * signature MD5, signs four fields with MD5Utils, posts them as JSON through BaseJsonRequest and
 * hands the request to the queue object from RichAuth. The response listener turns status, msg and
 * the info array into an InitBean. Status "0" leads to initResultSuccess; any other status and
 * every error response lead to initFailure with a JSON string from JsonBuildUtil. Results arrive
 * later in the anonymous listeners, never as a return value.
 */
package com.rich.oauth.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import b.b.a.d_2;
import b.b.a.j;
import b.b.a.n;
import b.b.a.p;
import b.b.a.u;

import com.rich.oauth.base.BaseJsonRequest;
import com.rich.oauth.bean.InitBean;
import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.MD5Utils;
import com.rich.oauth.util.PackageUtil;
import com.rich.oauth.util.TimeUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取配置的网络请求
 */
public class InitNet {
    /**
     * Context used only in initFormNet, to read the package signature and the package name.
     */
    private Context appContext;

    /**
     * 构造函数
     */
    public InitNet(Context context) {
        appContext = context;
    }

    /**
     * sdk初始化
     */
    private void initSDK(InitBean bean) {
        bean.getInfo();
    }

    /**
     * 加载AppId信息
     */
    public void initFormNet(final String appId, final InitResultCallback callback) {
        // A null callback ends the call before any work, since every outcome is reported only
        // through the callback.
        if (callback == null) {    //如果callback是null, 则直接return
            return;
        }

        // nextInt(89999) gives 0 to 89998, so each part runs from 10000 to 99998 and always has
        // five digits; for 12345 and 67890 the query value is "1234567890".
        Random random = new Random();    //由两个5位随机数拼接成10位随机串
        String random1 = String.valueOf(random.nextInt(89999) + 10000) + String.valueOf(random.nextInt(89999) + 10000);


        // One timestamp is read and used both in the signed map and in the JSON body, so the two
        // always carry the same value.
        final String timeStamp = TimeUtil.getTime();

        String sign = "";    //应用签名的MD5
        String expandparam;
        String urlRootPath = "https://nvs.im.tencent.cn/v5/rapidauth/initialize?sdkappid=";

        // A null signature stops with error 50021. If either caught exception is thrown, sign
        // keeps its empty initial value and the request still goes out, with nothing after the "|"
        // in expandparam.
        try {
            sign = PackageUtil.getSignMd5(appContext);
            if(sign == null)
            {
                callback.initFailure(JsonBuildUtil.getJsonString(50021, "context为空，初始化失败"));
                return;
            }
        } catch (NoSuchAlgorithmException exec) {
            exec.printStackTrace();
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        String packageName = PackageUtil.getPackageName(appContext);

        // Adds a colon after every odd index except the last, so characters pair up: "ab12" gives
        // A, B:, 1, 2, that is "AB:12"; an odd length such as "abc" leaves a single character at
        // the end, "AB:C".
        char[] chars = sign.toUpperCase().toCharArray();
        StringBuilder hash = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (i == chars.length - 1) {      // 如果是最后一个元素，不加：
                hash.append(chars[i]);
            } else {
                if ((i & 1) != 0) {              // 奇数位字符后添加：
                    hash.append(chars[i]).append(":");
                } else {
                    hash.append(chars[i]);
                }
            }
        }

        // expandparam is the package name, a "|", then the colon hash, e.g.
        // "com.example.app|AB:12".
        StringBuilder builderPath = new StringBuilder();
        builderPath.append(packageName);
        builderPath.append("|");
        builderPath.append(hash);
        expandparam = builderPath.toString();


        // Keys sort to appId, expandparam, systemType, timeStamp; each value signed here is also
        // put in the body below, systemType as the string "2" here and the number 2 there.
        TreeMap<String, String> maps = new TreeMap<>(); //treemap会自动把key进行排序
        maps.put("appId", appId);
        maps.put("expandparam", expandparam);
        maps.put("systemType", "2");
        maps.put("timeStamp", timeStamp);

        // The second argument to getDigest is the appId itself, where PhoneCertificationNet passes
        // a separate appKey.
        final String sign1 = MD5Utils.getDigest(maps, appId, "utf-8");    //根据接口要求生成签名，用于接口校验


        //请求接口，json数据
        JSONObject jsonObject = new JSONObject();    //组装json数据
        try {
            jsonObject.put("appId", appId);
            jsonObject.put("systemType", 2);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("expandparam", expandparam);
            jsonObject.put("sign", sign1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //request请求
        n<JSONObject> request = new BaseJsonRequest(urlRootPath + appId + "&random=" + random1, jsonObject, new p.b_2<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null)    //obj为null
                {
                    callback.initFailure(JsonBuildUtil.getJsonString(55557, "初始化接口obj为null"));
                    return;
                }

                //获得json中的值---
                InitBean phoneInfo = new InitBean();

                //解析status字段
                String status = response.optString("status");    //获取status字段
                phoneInfo.setStatus(status);

                //解析msg字段
                String msg = response.optString("msg");    //获取msg字段
                phoneInfo.setMsg(msg);

                // When info is absent or not an array, optJSONArray returns null and the loop is
                // skipped, so no Info entries are added.
                JSONArray json = response.optJSONArray("info");
                ArrayList<InitBean.Info> list = new ArrayList<>();
                phoneInfo.setInfo(list);


                if (json != null) {
                    for (int i = 0; i < json.length(); i++) {
                        InitBean.Info info = new InitBean.Info();
                        // Each element yields one Info; optString and optInt return defaults for
                        // absent keys instead of throwing.
                        JSONObject obj = json.optJSONObject(i);
                        info.setAppId(obj.optString("appId"));
                        info.setAppSecret(obj.optString("appSecret"));
                        info.setServiceType(obj.optInt("serviceType"));
                        info.setRsaKey(obj.optString("rsaKey"));
                        list.add(info);
                    }
                }
                //---解析json完毕，status为0时调用初始化接口
                if ("0".equals(phoneInfo.getStatus())) {
                    initSDK(phoneInfo);
                    callback.initResultSuccess(phoneInfo);
                } else {
                    // A non-empty status is reused as the error code, e.g. status "1001" gives
                    // code 1001; an absent or empty status falls back to 50016.
                    String code = response.optString("status");
                    if (!TextUtils.isEmpty(code)) {
                        callback.initFailure(JsonBuildUtil.getJsonString(Integer.parseInt(code), response.optString("msg")));
                    } else {
                        callback.initFailure(JsonBuildUtil.getJsonString(50016, response.optString("msg")));
                    }
                }
            }
        }, new p.a() {
            @Override
            public void onErrorResponse(u error) {
                // A null error.n is reported as a network problem with code 81010.
                final j networkResponse = error.n;
                if (networkResponse == null) {
                    String errorString = JsonBuildUtil.getJsonString(81010, "初始化失败，请检查网络");
                    callback.initFailure(errorString);
                    return;
                }
                // The result is the JSON text from getJsonString followed directly by
                // error.toString() and networkResponse.toString(), so the caller gets JSON with
                // plain text appended.
                String errString = JsonBuildUtil.getJsonString(50004, "初始化接口失败：" + error.getMessage());
                errString = errString + error.toString();
                errString = errString + networkResponse.toString();
                callback.initFailure(errString);
            }
        });
        // Policy built from 15 * 1000, 0 and 1.0f; it is set on the request before the request
        // goes to the queue.
        d_2 policy = new d_2(15 * 1000, 0, 1.0f);
        request.setRetryPolicy(policy);
        RichAuth.getInstance().getQueue().a(request);
    }

}
