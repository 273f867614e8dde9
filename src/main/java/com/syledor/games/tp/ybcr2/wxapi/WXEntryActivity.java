/*
 * Handles WeChat open SDK callbacks for login and payment. onCreate and onNewIntent pass the
 * intent to an IWXAPI created with ApiManager.mInitThirdInfo.appIdWX, which calls back onReq or
 * onResp on this activity. onResp reports either a login code or a payment outcome to ApiManager
 * and then finishes. Requests only close the activity.
 */
package com.syledor.games.tp.ybcr2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.ApiManager;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "ApiManager";

    // IWXAPI 是第三方APP和微信通信的openApi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ApiManager.mInitThirdInfo must already be set, because appIdWX is read from it here.
        api = WXAPIFactory.createWXAPI(this, ApiManager.mInitThirdInfo.appIdWX, false);
        try {
            Intent intent = getIntent();
            // An exception here is only printed. No callback then arrives, and nothing in onCreate
            // finishes the activity.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent. finish follows handleIntent
        // directly, so it runs whether or not a callback came, and exceptions here are not caught.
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
        String result = "微信授权回调: = " + resp.errStr + " ," + resp.openId + " ," + resp.transaction + " ," + resp.errCode + " ,type = " + resp.getType();
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                String code = ((SendAuth.Resp) resp).code;
                String info = "code = " + code;
                // A null code reports -1 with no data. A code such as "abc" reports 0 with JSON
                // holding token "abc" and empty userName and uid.
                if (code != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userName", "");
                    map.put("uid", "");
                    map.put("token", code);
                    JSONObject json = new JSONObject(map);
                    String jsonStr = json.toString();
                    ApiManager.onLoginCallback(0, "", jsonStr);
                }else{
                    ApiManager.onLoginCallback(-1, "登录失败，微信授权登录失败！", "");
                }
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                String info3 = "onPayFinish,errCode=" + resp.errCode;
                // Cancel and communication errors report -1 with errStr, and ERR_OK reports 0. Any
                // other errCode, such as ERR_SENT_FAILED, sends no pay callback at all.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                    case BaseResp.ErrCode.ERR_COMM:
                        ApiManager.onPayCallback(-1, resp.errStr);
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        ApiManager.onPayCallback(0, "");
                        break;
                }
                break;
            default:
                break;
        }
        // Every response ends the activity here, whatever its type.
        finish();
    }
}
