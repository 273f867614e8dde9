/*
 * Wraps an imported ad-conversion library behind a lazily created singleton. Callers store the
 * Activity and Context with initContent, then initRangersAppLogSDK records a non-empty id and
 * hands a configured object and those references to the library. Until that id is set,
 * initializeRangersAppLog and rangersAppTrackEvent return at once, while onEventRegister is not
 * gated.
 */
package com.quaviro.appconvert;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ads.convert.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConvertSdk {
    /**
     * Volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppConvertSdk instance;

    private String mRangersAppId = "";
    private static final String TAG = "ApiManager";

    private Activity activity;
    private Context context;

    private AppConvertSdk (){

    }

    public static AppConvertSdk getInstance (){

        if (instance == null){
            synchronized (AppConvertSdk.class){
                if (instance == null){
                    instance = new AppConvertSdk();
                }
            }
        }
        return instance;
    }

    public void initContent(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    //App广告转化分析 初始化
    public void initRangersAppLogSDK(String appLanchID, int debugMode) {
        // A null or empty id returns before storing anything, so tracking stays disabled.
        if (TextUtils.isEmpty(appLanchID)) {
            return;
        }

        this.mRangersAppId = appLanchID;

        a config = new a();
        config.g(true);
        config.h(true);
        // Reads the fields set by initContent, which are still null here if it has not run.
        com.bytedance.ads.convert.a.d.d(context, config, activity);
    }

    public void initializeRangersAppLog(String customerId){
        try {

            if (TextUtils.isEmpty(this.mRangersAppId)) {
                return;
            }


            JSONObject wxConfig = new JSONObject(customerId);

            String logMessage = "initializeRangersAppLog: " + wxConfig;

            String clientId = wxConfig.getString("clientId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * App转化分析 register
     */
    public void onEventRegister() {

        com.bytedance.ads.convert.d.a.b("mobile", true);
    }
    /**
     * App转化分析 App转化分析
     * @param eventName 埋点事件名
     * @param data_string event_params 参数
     */
    public void rangersAppTrackEvent(String eventName, String data_string) {
        try {

            if (TextUtils.isEmpty(this.mRangersAppId)) {
                return;
            }

            String eventParams = "rangersAppTrackEvent ==========" + eventName + " " + data_string;
            // Malformed JSON throws JSONException, caught below, so nothing is sent.
            JSONObject data = new JSONObject(data_string);

            // A null eventName throws NullPointerException outside the catch; names other than the
            // three cases send nothing.
            switch (eventName) {
                case "AdClick":
                case "AdPlayEnd":
                    com.bytedance.ads.convert.d.a.c(eventName, data);
                    break;
                case "Purchase":
                    // A missing key among these five throws JSONException and skips the call.
                    Integer payAmount = data.getInt("pay_amount");
                    String payType = data.getString("pay_type");
                    String orderId = data.getString("order_id");
                    String payReason = data.getString("pay_reason");
                    String payMethod = data.getString("pay_method");
                    // Integer division truncates, so a pay_amount of 1999 is passed as 19.
                    com.bytedance.ads.convert.d.a.a("purchase", payReason, orderId, 1, payMethod, payType, true, payAmount / 100);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
