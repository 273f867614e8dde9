/*
 * Wraps the WeChat open SDK behind one shared instance that sends login, payment, plain text and
 * webpage share requests to the WeChat app. Callers must run initContent and then initSdk before
 * any other method, because later calls use the stored activity, the context and the wxApi handle
 * created in initSdk. Problems found locally, such as the app not being installed, bad payment
 * JSON or an exception while sharing, are reported at once through CallbackManager on the UI
 * thread, tagged with the callback type of that operation. Login results arrive later in
 * WXEntryActivity, which reads appIdWX and checks the response against authState.
 */
package com.quaviro.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaviro.sdk.common.BitmapUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingoui.model.ModelParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WechatSdk {

    private static final String TAG = "ApiManager";
    /**
     * Width and height in pixels of the square thumbnail attached to webpage shares.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Set by initSdk; WXEntryActivity reads it to build its own API handle, so it is null until
     * initSdk has run.
     */
    public String appIdWX;
    /**
     * The state string of the latest login request. WXEntryActivity reads and clears it, and
     * volatile makes each write visible to other threads.
     */
    public volatile String authState;
    private final SecureRandom secureRandom = new SecureRandom();
    private Activity activity;
    private Context context;
    private IWXAPI wxApi;
    private WechatSdk(){ }
    /**
     * Registered in initSdk on the stored activity and removed only by unregisterWechatReceiver.
     */
    protected BroadcastReceiver receiver = null;

    private static volatile WechatSdk instance = null;
    /**
     * Double-checked locking: the volatile field keeps the unlocked null check from seeing a
     * partly built instance, and the lock lets only one thread create it.
     */
    public static WechatSdk getInstance() {

        if (instance == null) {
            synchronized (WechatSdk.class) {
                if (instance == null) {
                    instance = new WechatSdk();
                }
            }
        }
        return instance;
    }


    /**
     * Must come before initSdk, which uses the context to create the API and the activity to
     * register the receiver.
     */
    public  void initContent(Activity ac , Context ct) {
        this.activity = ac;
        this.context = ct;
    }

    public void initSdk(String appId) {
        String text = "=====注册 appid" + this.appIdWX;
        this.appIdWX = appId;
        this.wxApi = WXAPIFactory.createWXAPI(this.context, this.appIdWX, true);
        this.wxApi.registerApp(this.appIdWX);
        // Re-register the app whenever WeChat asks for a refresh
        this.receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(appIdWX);
            }
        };
        // The receiver belongs to this activity, so unregistering must use the same activity.
        activity.registerReceiver(this.receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    /**
     * Needs initSdk to have run, since wxApi is only set there.
     */
    public Boolean isWXInstalled() {
        boolean flag;
        if (!this.wxApi.isWXAppInstalled()) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }
    public void login() {

        if (this.isWXInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // 130 random bits written in base 32 give at most 26 characters, because each base-32
            // digit holds 5 bits.
            req.state = new BigInteger(130, secureRandom).toString(32);
            // Stored before the request is sent, so the response handler can compare the state it
            // gets back.
            this.authState = req.state;
            String text = "===调用微信登录参数 = " + req.state;
            this.wxApi.sendReq(req);
        } else {
            // Login reports a missing app with code -2, while pay and share use -1 for the same
            // case.
            NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-2, "登录失败，您还未安装微信客户端，请安装微信客户端之后再尝试登录！", "", 0);
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, result);

        }
    }

    /**
     * params must be a JSON object with all seven string keys. A missing key makes getString
     * throw, which is reported as NATIVE_PAY code -1 with the exception message, and nothing is
     * sent. The app id comes from params, not from appIdWX.
     */
    public void pay(String params) {
        if (this.isWXInstalled()) {
            try {
                JSONObject payParamsJson = new JSONObject(params);
                String text = "支付信息 payParams ==========" + payParamsJson;
                String partnerid = payParamsJson.getString("partnerid");
                String prepayid = payParamsJson.getString("prepayid");
                String packageStr = payParamsJson.getString("package");
                String noncestr = payParamsJson.getString("noncestr");
                String timestamp = payParamsJson.getString("timestamp");
                String sign = payParamsJson.getString("sign");
                String appid = payParamsJson.getString("appid");
                PayReq payReq = new PayReq();
                payReq.appId = appid;
                payReq.partnerId = partnerid;
                payReq.prepayId = prepayid;
                payReq.packageValue = packageStr;
                payReq.nonceStr = noncestr;
                payReq.timeStamp = timestamp;
                payReq.sign = sign;
                this.wxApi.sendReq(payReq);
            } catch (JSONException e) {
                String text = "支付信息333==========" + e;
                NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1,e.getMessage(),"",0);
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, result);
            }
        } else {
            NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1,"您还未安装微信客户端","",0);
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, result);
        }
    }
    /**
     * Sends text to a single chat, with no install check and no local error callback; the
     * transaction is just the current millisecond count.
     */
    public void sendReq(String text)
    {
        WXTextObject obj = new WXTextObject();
        obj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = obj;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        msg.description = text;
        //填写WXMediaMessage对象的描述
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //构造一个Req
        req.transaction = String.valueOf(System.currentTimeMillis());
        //transaction字段用与唯一标示一个请求
        req.message = msg;
        // A chat with a single contact.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
    /**
     * Appends the current milliseconds to the type, so 'webpage' at 1234 ms gives 'webpage1234'; a
     * null type gives the digits alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Any exception in building or sending the share is caught below and reported as NATIVE_SHARE
     * code -2. For example, a null scene fails when it is unboxed into req.scene.
     */
    public void share(ModelParams.Share shareParams) {
        try {
            if (this.isWXInstalled()) {
                String webpageUrl = shareParams.webpageUrl;
                String title = shareParams.title;
                String description = shareParams.description;
                Integer scene = shareParams.scene;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage  msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                Resources res = activity.getResources();
                // Looks up the app's own drawable named ic_launcher by name in this package's
                // resources.
                Bitmap bmp = BitmapFactory.decodeResource(res, res.getIdentifier("ic_launcher", "drawable", activity.getPackageName()));
                // Scales to 150 by 150 whatever the source aspect ratio, with filtering turned on.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = scene;

                this.wxApi.sendReq(req);
            } else {
                NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1,"分享失败：您还未安装微信客户端","",0);
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_SHARE, result);
            }
        } catch (Exception e) {
            NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-2,"分享失败：参数异常"+e.getMessage(),"",0);
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_SHARE, result);
            e.printStackTrace();
        }
    }
    /**
     * Pass the activity given to initContent, because the receiver was registered on that one.
     */
    public void unregisterWechatReceiver(Activity ac) {
        ac.unregisterReceiver(this.receiver);
    }
}
