/*
 * Wraps the WeChat OpenSDK IWXAPI as a lazily created singleton for login, payment, text sending
 * and webpage sharing. initContent must run before initSdk, which creates and registers wxApi;
 * every other method dereferences wxApi, so initSdk must also run before them. login, pay and
 * share first check that the client is installed, and if it is not, report a failure code through
 * ApiManager. On success they only hand a request to wxApi.sendReq and report nothing from this
 * class.
 */
package org.cocos2dx.javascript.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.SystemUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class WechatSdk {
    private volatile static WechatSdk instance;
    private IWXAPI wxApi;
    private AppActivity activity;
    private Context context;
    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Shared across every newAuthState call to generate login state values.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String TAG = "ApiManager";

    private WechatSdk() {
    }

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

    public void initContent(AppActivity mActivity, Context mContext) {
        activity = mActivity;
        context = mContext;
    }

    public void initSdk(String appId) {
        // Uses the context from initContent; wxApi is assigned only here, and the app is
        // registered once straight away.
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);

        // The receiver captures appId and registers the app again each time the refresh broadcast
        // arrives on the activity.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp(appId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public Boolean isWXInstalled() {

        // Boxes the SDK's answer: false whenever isWXAppInstalled is false, true otherwise.
        if (!wxApi.isWXAppInstalled()) {
            return false;
        }
        return true;
    }

    public void login() {

        if (!isWXInstalled()) {
            // Login reports a missing client as code -2, while pay and share use -1.
            ApiManager.onLoginCallback(-2, "登录失败，您还未安装微信客户端，请安装微信客户端之后再尝试登录！", "");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each login gets a fresh 32-character hex state string.
        req.state = newAuthState();

        wxApi.sendReq(req);
    }

    public void pay(String payParams) {

        if (!isWXInstalled()) {
            ApiManager.onPayCallback(-1, "您还未安装微信客户端");
            return;
        }

        try {
            // Malformed JSON or any of the seven missing keys throws JSONException before sendReq
            // and is reported as code -1 with the exception message; the "package" key is copied
            // into packageValue.
            JSONObject payParamsJson = new JSONObject(payParams);

            PayReq request = new PayReq();
            String partnerid = payParamsJson.getString("partnerid");
            String prepayid = payParamsJson.getString("prepayid");
            String packageB = payParamsJson.getString("package");
            String noncestr = payParamsJson.getString("noncestr");
            String timestamp = payParamsJson.getString("timestamp");
            String sign = payParamsJson.getString("sign");
            String appid = payParamsJson.getString("appid");

            request.appId = appid;
            request.partnerId = partnerid;
            request.prepayId = prepayid;
            request.packageValue = packageB;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.sign = sign;
            wxApi.sendReq(request);

        } catch (JSONException e) {
            ApiManager.onPayCallback(-1, e.getMessage());
        }

    }

    /**
     * Sends the text as both body and description to a chat session, using the current millisecond
     * time as the transaction id; nothing is reported from here.
     */
    public void sendReq(String text) {
        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 初始化一个WXMediaMessage对象，填写描述
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    /**
     * Draws 16 random bytes and writes each as two lowercase hex digits, giving 32 characters.
     * Masking with 0xff maps each byte to 0..255, e.g. byte -1 becomes 255 and prints "ff", while
     * byte 10 prints "0a".
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, e.g. "webpage" at time 12345 gives
        // "webpage12345"; a null type gives just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void share(ApiManager.ShareParams shareParams) {
        try {

            if (!isWXInstalled()) {
                ApiManager.onShareAppCallback(-1, "分享失败：您还未安装微信客户端", "");
                return;
            }

            String webpageUrl = shareParams.webpageUrl;
            String title = shareParams.title;
            String description = shareParams.description;
            // scene is a boxed Integer that is unboxed when assigned to req.scene, so a null scene
            // throws and ends up in the catch block as code -2.
            Integer scene = shareParams.scene;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // mipmap/icon512
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), 2131231044);
            // The decoded icon is scaled to a THUMB_SIZE square with filtering, and the source is
            // recycled because only the scaled copy is used afterwards.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            bitmap.recycle();
            msg.thumbData = SystemUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } catch (Exception e) {
            ApiManager.onShareAppCallback(-2, "分享失败：参数异常" + e.getMessage(), "");
            e.printStackTrace();
        }
    }
}
