/*
 * Feeds events to two analytics SDKs: GravityEngine for ad, purchase and register events, and the
 * bytedance applog SDK for custom events. Each side has an init method that stores a key,
 * mGravityAccessToken or mRangersAppId, and the later methods return silently while that key is
 * empty. So the init methods must run before the others, and initContent must precede them to
 * supply context and activity. Payloads arrive as JSON strings; parse errors are only printed,
 * except in initializeGravityEngine, which reports -1001 to ApiManager.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.bytedance.applog.a;
import com.bytedance.applog.q;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GravityEngineSdk {
    private static final String TAG = "ApiManager";

    private static volatile GravityEngineSdk instance;

    private AppActivity activity;
    private Context context;
    private GravityEngineSDK mGravityEngineInstance;
    /**
     * Stays empty until initGravityEngineSDK assigns it, and is set there before
     * mGravityEngineInstance.
     */
    private String mGravityAccessToken = "";
    private String mRangersAppId = "";

    private GravityEngineSdk() {}

    public static GravityEngineSdk getInstance() {
        if (instance == null) {
            synchronized (GravityEngineSdk.class) {
                if (instance == null) {
                    instance = new GravityEngineSdk();
                }
            }
        }
        return instance;
    }

    public void gravityEngineTrackEvent(String eventName, String properties) {
        try {
            // Returns early because mGravityEngineInstance is only assigned in
            // initGravityEngineSDK.
            if ("".equals(mGravityAccessToken)) return;
            String log = "gravityEngineTrackEvent ==========" + eventName + " " + properties;
            JSONObject eventParams = new JSONObject(properties);
            // Only AdClick, AdPlayEnd and Purchase are forwarded; other names are parsed and then
            // dropped. A missing key makes getString throw, and the catch below then drops the
            // whole event.
            switch (eventName) {
                case "AdClick":
                    String ad_union_type = eventParams.getString("ad_union_type");
                    String adunit_id = eventParams.getString("adunit_id");
                    String adsource_id = eventParams.getString("adsource_id");
                    String adunit_format = eventParams.getString("adunit_format");
                    String network_firm_id = eventParams.getString("network_firm_id");
                    float adsource_price = (float) eventParams.getDouble("adsource_price");
                    // AdClick is recorded through trackAdShowEvent. The price is narrowed from
                    // double to float, so 0.123456789 becomes about 0.12345679.
                    mGravityEngineInstance.trackAdShowEvent(ad_union_type, adunit_id, adsource_id, adunit_format, network_firm_id, adsource_price);
                    break;
                case "AdPlayEnd":
                    String ad_play_ad_union_type = eventParams.getString("ad_union_type");
                    String ad_play_adunit_id = eventParams.getString("adunit_id");
                    String ad_play_adsource_id = eventParams.getString("adsource_id");
                    String ad_play_adunit_format = eventParams.getString("adunit_format");
                    String ad_play_network_firm_id = eventParams.getString("network_firm_id");
                    float ad_play_adsource_price = (float) eventParams.getDouble("adsource_price");
                    // The fixed values 50 and true are passed for the last two parameters on every
                    // play-end event.
                    mGravityEngineInstance.trackAdPlayEndEvent(ad_play_ad_union_type, ad_play_adunit_id, ad_play_adsource_id, ad_play_adunit_format, ad_play_network_firm_id, ad_play_adsource_price, 50, true);
                    break;
                case "Purchase":
                    // getInt truncates a fractional JSON number, so a pay_amount of 6.5 is sent as
                    // 6.
                    int pay_amount = eventParams.getInt("pay_amount");
                    String pay_type = eventParams.getString("pay_type");
                    String order_id = eventParams.getString("order_id");
                    String pay_reason = eventParams.getString("pay_reason");
                    String pay_method = eventParams.getString("pay_method");
                    mGravityEngineInstance.trackPayEvent(pay_amount, pay_type, order_id, pay_reason, pay_method);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initContent(AppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * logMode 1 turns on debug mode; any other value keeps the config's default mode.
     */
    public void initGravityEngineSDK(String accessToken, int logMode) {
        mGravityAccessToken = accessToken;
        GEConfig sdkConfig = GEConfig.getInstance(context, accessToken);
        if (logMode == 1) {
            sdkConfig.setMode(GEConfig.ModeEnum.DEBUG); // debug模式，开发阶段打开
        }
        sdkConfig.setMultiProcess(true);
        mGravityEngineInstance = GravityEngineSDK.setupAndStart(sdkConfig);
    }

    public void initRangersAppLogSDK(String appId, int logMode) {
        // Storing the id enables initializeRangersAppLog and rangersAppTrackEvent. The setup below
        // uses context and activity from initContent.
        mRangersAppId = appId;
        // 第二个参数为渠道标识
        q appConfig = new q(appId, CCAppInfo.getBingoAppId());
        appConfig.J0(0);
        appConfig.D0(false);
        appConfig.B0(true);
        appConfig.E0(logMode == 1);// 仅在调试模式下开启
        appConfig.C0(true);
        appConfig.G0(false);
        a.j(true);
        com.bytedance.ads.convert.a.b().c(this.context, a.d());
        a.f(this.context, appConfig, this.activity);
    }

    public void initializeGravityEngine(String body) {
        try {
            // Without the token nothing is reported, so the caller never receives
            // onGravityEngineInitializeCallback.
            if ("".equals(mGravityAccessToken)) return;
            JSONObject jo = new JSONObject(body);
            String log = "registerGravityEngine ==========" + jo;
            String clientId = jo.getString("clientId");
            String userName = jo.getString("userName");
            // The distinct id is read from the "channel" key. An example body is
            // {"clientId":"u1","userName":"n","channel":"c","enableSync":true}.
            String distinctId = jo.getString("channel");
            boolean enableSync = jo.getBoolean("enableSync");
            mGravityEngineInstance.initialize(
                mGravityAccessToken,
                clientId,
                userName,
                distinctId,
                    new InitializeCallback() {
                        @Override
                        public void onFailed(String errorMsg, JSONObject reqJson) {
                            String log = "registerGravityEngine initialize failed " + errorMsg;
                            ApiManager.onGravityEngineInitializeCallback(-1, errorMsg, "");
                        }

                        @Override
                        public void onSuccess(JSONObject responseJson, JSONObject reqJson) {
                            String log = "registerGravityEngine success reponseJson："
                                    + responseJson.toString() + " intilaizeBody: "
                                    + reqJson.toString();
                            // The register event is tracked only after a successful initialize;
                            // then code 0 is reported with the response JSON text.
                            mGravityEngineInstance.trackRegisterEvent();
                            ApiManager.onGravityEngineInitializeCallback(0, "", responseJson.toString());
                        }
                    },
                enableSync
            );
        } catch (JSONException e) {
            // A malformed body or missing key reports -1001 with the parser's message, which is
            // distinct from the -1 that onFailed reports.
            ApiManager.onGravityEngineInitializeCallback(-1001, e.getMessage(), "");
            e.printStackTrace();
        }
    }

    public void initializeRangersAppLog(String accountInfo) {
        try {
            if ("".equals(mRangersAppId)) return;
            JSONObject jo = new JSONObject(accountInfo);
            String log = "initializeRangersAppLog: " + jo;
            String clientId = jo.getString("clientId");
            // Only clientId is read; other keys in accountInfo are ignored.
            com.bytedance.applog.a.l(clientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void rangersAppTrackEvent(String eventName, String properties) {
        try {
            if ("".equals(mRangersAppId)) return;
            JSONObject jo =new JSONObject(properties);
            String log = "rangersAppTrackEvent: " + eventName + jo ;
            // The event name is passed as given with the parsed object; properties that are not
            // valid JSON drop the event after the stack trace is printed.
            com.bytedance.applog.a.h(eventName, jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
