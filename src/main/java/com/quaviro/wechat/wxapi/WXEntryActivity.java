/*
 * Activity that the WeChat SDK opens to deliver results. It builds an API handle from WechatSdk's
 * app id, hands the intent to the SDK, which calls onReq or onResp, and then finishes. Only login
 * responses lead to a callback: the auth code goes out as a token when the returned state matches
 * the one stored by WechatSdk.login, and a failure is reported otherwise. Other response types
 * just close the activity.
 */
package com.quaviro.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.wechat.WechatSdk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static String TAG = "ApiManager";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on WechatSdk.initSdk having run in this process; otherwise appIdWX is null.
        api = WXAPIFactory.createWXAPI(this, WechatSdk.getInstance().appIdWX, false);
        try {
            Intent intent = getIntent();
            // handleIntent dispatches to onReq or onResp, which call finish; an exception here is
            // only printed.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        String text = "微信授权回调: = " + resp.errStr + " ," + resp.openId + " ," + resp.transaction + " ," + resp.errCode + " ,type = " + resp.getType();
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) resp).code;
            String state = ((SendAuth.Resp) resp).state;
            String expectedState = WechatSdk.getInstance().authState;
            // Clearing the state means it can be matched only once, so a repeated or late response
            // finds null and fails.
            WechatSdk.getInstance().authState = null;
            String stateText = "code = " + code;
            // Success needs a code and an exact state match: if login stored "abc" and the
            // response carries "abc", it succeeds. If login never ran, expectedState is null and
            // it fails.
            if (code != null && expectedState != null && expectedState.equals(state)) {
                // The result JSON has empty userName and uid, puts the auth code under token, and
                // is sent with result code 0.
                Map map = new HashMap();
                map.put("userName", "");
                map.put("uid", "");
                map.put("token", code);
                JSONObject jsonObject = new JSONObject(map);
                String msg = jsonObject.toString();
                NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(0,"",msg,0);
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, result);
            }else{
                NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1,"登录失败，微信授权登录失败！","",0);
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, result);
            }
        }
        finish();
    }
}
