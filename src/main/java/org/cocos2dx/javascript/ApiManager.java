/*
 * Bridges the game's script layer and the SDK wrappers, which are held here as static singletons.
 * initContent runs first: it stores the activity and context, registers one NativeCallback per
 * result kind with CallbackManager, and hands the activity to every wrapper. initThirdSdk then
 * starts each wrapper whose key in NativeInfo's thirdPartyInfo is non-empty. Request methods such
 * as toAuthLogin, requestPay or createRewardedVideoAd save the caller's callback id in a static
 * field and pick a wrapper from a type code read out of JSON. Results come back through
 * CallbackManager to the matching callback, which moves to the GL thread and passes the saved id
 * and the JSON result to a native method.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaviro.alipay.AlipayOpenSdk;
import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.download.DBUtil;
import com.quaviro.androidlibs.view.GameUSDKAgreementDialog;
import com.quaviro.bugly.BuglySdk;
import com.quaviro.channel.ChannelSdk;
import com.quaviro.douyin.DouYinOpenSdk;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingoui.model.ModelParams;
import com.quaviro.sdk.plugins.bingoui.model.ThirdPartyInfo;
import com.quaviro.shanyan.ShanYanSdk;
import com.quaviro.taku.RewardVideoAdSdk;
import com.quaviro.taptap.TaptapSdk;
import com.quaviro.wechat.WechatSdk;
import com.alibaba.fastjson.JSON;

import org.cocos2dx.javascript.sdk.GravityEngineSdk;
import org.cocos2dx.javascript.sdk.OAIDSdk;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and each result kind has a single id field, so only one pending request of
 * each kind is tracked per process.
 */
public class ApiManager {

    private static final String TAG = "ApiManager";
    /**
     * The wrapper singletons are fetched once, when the class loads. initContent and initThirdSdk
     * configure these same instances, and every request method reuses them.
     */
    protected static OAIDSdk oaidSdk = OAIDSdk.getInstance();
    protected static TaptapSdk taptapSdk = TaptapSdk.getInstance();
    protected static ShanYanSdk shanyanSdk = ShanYanSdk.getInstance();
    protected static WechatSdk wechatSdk = WechatSdk.getInstance();
    protected static BuglySdk buglySdk = BuglySdk.getInstance();
    protected static DouYinOpenSdk douYinOpenSdk = DouYinOpenSdk.getInstance();
    protected static AlipayOpenSdk alipayOpenSdk = AlipayOpenSdk.getInstance();
    protected static ChannelSdk channelSdk = ChannelSdk.getInstance();
    private static RewardVideoAdSdk rewardVideoAdSdk = RewardVideoAdSdk.getInstance();
    protected static GravityEngineSdk gravityEngineSdk = GravityEngineSdk.getInstance();
    /**
     * Set only by initContent. showPrivacy reads this field, so initContent must run before it, or
     * the runOnUiThread call meets a null activity.
     */
    private static AppActivity activity;
    private static Context context;
    public static InitThirdInfo mInitThirdInfo;

    /**
     * The callbacks are registered before any wrapper is touched. A result that a wrapper reports
     * while starting up therefore already finds its receiver in CallbackManager.
     */
    public static void initContent(AppActivity activity, Context context) {
        ApiManager.activity = activity;
        ApiManager.context = context;

        //回调
        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_LOGIN, loginCallback);
        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_AD, takuCallback);
        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_PAY, payCallback);
        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_SHARE, shareCallback);

        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_GE, gravityCallback);
        CallbackManager.getInstance().setNativeCallback(CallbackType.NATIVE_COMMON_OPERATE, commonOperateCallback);

        //初始化OAID sdk
        oaidSdk.initContent(activity, context);
        //初始化闪验 sdk
        shanyanSdk.initContent(activity, context);
        //初始化Taptap sdk
        taptapSdk.initContent(activity, context);
        //初始化微信 sdk
        wechatSdk.initContent(activity, context);
        //初始化DouYin sdk
        douYinOpenSdk.initContent(activity, context);
        //初始化Alipay sdk
        alipayOpenSdk.initContent(activity, context);
        buglySdk.initContent(activity, context);

        channelSdk.initContent(activity, context);

        rewardVideoAdSdk.initContent(activity, context);

        gravityEngineSdk.initContent(activity, context);
    }

    /**
     * Each wrapper starts only when its key is non-empty; TextUtils.isEmpty treats null and ""
     * alike, so a build with no Bugly id simply skips Bugly. The outer try catches any exception,
     * including a null thirdPartyInfo, prints it and skips every later step. Only the TapTap step
     * has its own try, so a failure there still lets the ShanYan step run.
     */
    public static void initThirdSdk(String appAppendVersion) {
        try {
            LogUtils.d(TAG, "=====appAppendVersion" + appAppendVersion);
            ThirdPartyInfo thirdPartyInfo = NativeInfo.getInstance().thirdPartyInfo;
            // Only appIdWX is copied into the new InitThirdInfo, and every other field stays null.
            // Each call replaces the previous object.
            mInitThirdInfo = new InitThirdInfo();
            mInitThirdInfo.appIdWX = thirdPartyInfo.getAppIdWX();

            //读取OAID证书内容
            String certPemContent = getStringFromFile("assets/cacert/com.syledor.games.ybcr2.cert.pem");
            if (!TextUtils.isEmpty(certPemContent)) {
                //初始化OAID中间件
                oaidSdk.initSdk(certPemContent);
            }

            String appIdWX = thirdPartyInfo.getAppIdWX();
            if (!TextUtils.isEmpty(appIdWX)) {
                //初始化微信sdk
                wechatSdk.initSdk(appIdWX);
            }

            String appIdTT = thirdPartyInfo.getAppIdTT();
            if (!TextUtils.isEmpty(appIdTT)) {
                //初始化 DouYin sdk
                douYinOpenSdk.initSdk(appIdTT);
            }

            String adUnitId = thirdPartyInfo.getAdAppId();
            String adSecretCode = thirdPartyInfo.getAdAppKey();
            // Only the unit id is checked, so the key is passed on even when it is empty.
            if (!TextUtils.isEmpty(adUnitId)) {
                //初始化taku sdk
                rewardVideoAdSdk.initSdk(adUnitId, adSecretCode);
            }

            String appIdBugly = thirdPartyInfo.getAppIdBugly();
            if (!TextUtils.isEmpty(appIdBugly)) {
                //初始化 bugly sdk
                buglySdk.initSDK(appIdBugly, appAppendVersion);
            }

            String gravityAccessToken = thirdPartyInfo.getGravityAccessToken();
            if (!TextUtils.isEmpty(gravityAccessToken)) {
                //初始化引力引擎 sdk
                gravityEngineSdk.initGravityEngineSDK(gravityAccessToken, 0);
            }

            String rangersAppId = thirdPartyInfo.getRangersAppId();
            if (!TextUtils.isEmpty(rangersAppId)) {
                //初始化 RangersAppLog sdk
                gravityEngineSdk.initRangersAppLogSDK(rangersAppId, 0);
            }

            // The game mode is read outside the inner try and handed to taptapSdk, which turns its
            // log on for 1.
            int gameMode = thirdPartyInfo.getGameMode();
            try {
                String taptapClientId = thirdPartyInfo.getTaptapClientId();
                String taptapClientTokenId = thirdPartyInfo.getTaptapClientTokenId();
                // Only the client id decides; the token id is passed as it is, even if empty.
                if (!TextUtils.isEmpty(taptapClientId)) {
                    //初始化taptap sdk
                    taptapSdk.init(taptapClientId, taptapClientTokenId, gameMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the other wrappers, ShanYan's init has no emptiness check, so a null or empty
            // id is handed straight to it.
            String authKey = thirdPartyInfo.getShanyanOauthAppId();
            //初始化闪验sdk
            shanyanSdk.init(authKey, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * thirdPartyInfo is read without a null check, so NativeInfo must be populated before this is
     * called. A null or empty TT game id gives false.
     */
    public static boolean isSupportTTGame() {
        ThirdPartyInfo thirdPartyInfo = NativeInfo.getInstance().thirdPartyInfo;
        String ttGameAppId = thirdPartyInfo.getTtGameAppId();
        return !TextUtils.isEmpty(ttGameAppId);
    }

    /**
     * The id is stored first: the result arrives through onGravityEngineInitializeCallback on
     * channel 7, where gravityCallback reports it to this id.
     */
    public static void initializeGravityEngine(String initJsonStr, String callbackId) {
        ApiManager.gravityEngineInitializeCallbackId = callbackId;
        gravityEngineSdk.initializeGravityEngine(initJsonStr);
    }

    public static void gravityEngineTrackEvent(String eventName, String attachedParam) {
        gravityEngineSdk.gravityEngineTrackEvent(eventName, attachedParam);
    }

    public static void initializeRangersAppLog(String rangersAppId) {
        gravityEngineSdk.initializeRangersAppLog(rangersAppId);
    }

    public static void rangersAppTrackEvent(String eventName, String attachedParam) {
        gravityEngineSdk.rangersAppTrackEvent(eventName, attachedParam);
    }

    /**
     * The data string is passed on unchanged. gravityCallback later renders the whole ResultInfo
     * as JSON with getResultJsonStr before the native call.
     */
    public static void onGravityEngineInitializeCallback(int code, String msg, String data) {
        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_GE, new NativeCallback.ResultInfo(code, msg, data, 0));
    }

    /**
     * The id is stored before parsing, so a parse failure still reaches this caller. For example,
     * a missing alignType makes getInt throw, and the catch calls takuCallback directly with code
     * -1, which forwards that reply to this same id on the GL thread.
     */
    public static void createRewardedVideoAd(String adJsonStr, String callbackId) {
        try {
            rewardedVideoAdCallbackId = callbackId;
            JSONObject adParams = new JSONObject(adJsonStr);
            int alignType = adParams.getInt("alignType");
            String adUnitId = adParams.getString("adUnitId");
            rewardVideoAdSdk.createRewardedVideoAd(adUnitId, alignType);
        } catch (Exception e) {
            takuCallback.onResult(new NativeCallback.ResultInfo(-1, "", "", 0));
            e.printStackTrace();
        }
    }

    public static void loadRewardedVideoAd() {
        rewardVideoAdSdk.load();
    }

    public static void showRewardedVideoAd() {
        rewardVideoAdSdk.show();
    }

    public static void clearRewardVideoAd() {
        rewardVideoAdSdk.clearRewardVideoAd();
    }

    /**
     * json转换成java对象
     */
    public static <T> T toJavaObject(String jsonStr, Class<T> clazz) {
        // fastjson binds the JSON keys to the target class's fields by name. Malformed text throws
        // fastjson's JSONException to the caller.
        return JSON.parseObject(jsonStr, clazz);
    }

    /**
     * json转换成java对象
     */
    public static <T> T toJavaObject(JSON jsonObject, Class<T> clazz) {
        // Converts an already parsed fastjson tree without turning it back into text.
        return JSON.toJavaObject(jsonObject, clazz);
    }

    /**
     * The id is saved before parsing, so both the -1001 unknown-type reply and the -1
     * parse-failure reply reach this caller. For example, {"loginType":2} matches no case and
     * yields -1001. Type 4 sends nothing from here, so that caller hears back only if another path
     * posts a NATIVE_LOGIN result.
     */
    public static void toAuthLogin(String loginJsonStr, String callbackId) {
        try {
            LogUtils.d(TAG, "toAuthLogin ==========" + loginJsonStr);
            loginCallbackId = callbackId;
            JSONObject loginParams = new JSONObject(loginJsonStr);
            Integer loginType = loginParams.getInt("loginType");
            if (loginType != null) {
                switch (loginType) {
                    case 0:
                        //微信登录
                        wechatSdk.login();
                        break;
                    case 1:
                        //抖音登录
                        douYinOpenSdk.login();
                        break;
                    case 3:
                        //一键登录
                        shanyanSdk.login(false);

                        break;
                    case 4:
                        //TapTap登录
                        break;
                    default:
                        //未知登录类型
                        CallbackManager.getInstance().callbackOnUiThread(
                                CallbackType.NATIVE_LOGIN,
                                new NativeCallback.ResultInfo(-1001, "未知登录类型", "", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackManager.getInstance().callbackOnUiThread(
                    CallbackType.NATIVE_LOGIN,
                    new NativeCallback.ResultInfo(-1, "登录失败，授权登录参数异常！", "", 0));
        }
    }

    /**
     * pay_extra holds a second JSON document, which is parsed again to read pay_type, while
     * pay_params goes to the wrapper unparsed. For example, a pay_extra of "{\"pay_type\":10}"
     * routes pay_params to alipayOpenSdk. A pay_type of 12 sends no reply, and any value other
     * than 8, 10 or 12 replies -1001.
     */
    public static void requestPay(String payJsonStr, String callbackId) {
        try {
            payCallbackId = callbackId;
            LogUtils.d(TAG, "调用支付" + payJsonStr);
            JSONObject payParams = new JSONObject(payJsonStr);
            String payExtra = payParams.getString("pay_extra");
            String paramData = payParams.getString("pay_params");

            JSONObject payExtraObj = new JSONObject(payExtra);
            int payPlatform = payExtraObj.getInt("pay_type");
            switch (payPlatform) {
                case 8:
                    //微信支付

                    wechatSdk.pay(paramData);
                    break;
                case 10:
                    //支付宝支付
                    alipayOpenSdk.pay(paramData);
                    break;
                case 12:
                    //此类型无需处理
                    break;
                default:
                    CallbackManager.getInstance().callbackOnUiThread(
                            CallbackType.NATIVE_PAY,
                            new NativeCallback.ResultInfo(-1001, "未知支付类型", "", 0));
                    break;
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so an exception thrown inside wechatSdk.pay or
            // alipayOpenSdk.pay reaches the caller instead of becoming a NATIVE_PAY reply. The
            // parser's message becomes the reply's msg.
            e.printStackTrace();
            CallbackManager.getInstance().callbackOnUiThread(
                    CallbackType.NATIVE_PAY,
                    new NativeCallback.ResultInfo(-1, e.getMessage(), "", 0));
        }
    }

    public static void openStoreReviews(String appId) {
        taptapSdk.openStoreReviews(appId);
    }

    public static void postException(String appErrorTitle, String errorText, String errorLogString) {
        buglySdk.postException(6, appErrorTitle, errorText, errorLogString, null);
    }

    /**
     * A Toast needs a thread with a Looper, so it is built on the UI thread. The activity comes
     * from Cocos2dxActivity.getContext(), not from the field set by initContent, and it must be a
     * Cocos2dxActivity or the cast throws.
     */
    public static void floatTips(final String errorLogString) {
        // 得到上下文
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, errorLogString, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void requestOaidPermission() {
        oaidSdk.requestPermission();
    }

    /**
     * There is no try block, so malformed text makes fastjson throw straight to the caller. A
     * missing platform and 0 both go to wechatSdk and 1 goes to taptapSdk. Any other value does
     * nothing and sends no reply, although the id has already been stored.
     */
    public static void shareAppMessageFromUrl(String shareJsonStr, String callbackId) {
        shareAppCallbackId = callbackId;
        LogUtils.d(TAG, "分享参数 ==========" + shareJsonStr);
        ModelParams.Share shareParams = ApiManager.toJavaObject(shareJsonStr, ModelParams.Share.class);
        Integer platform = shareParams.platform;
        if (platform == null) {
            wechatSdk.share(shareParams);
            return;
        }
        switch (platform) {
            case 0:
                wechatSdk.share(shareParams);
                break;
            case 1:
                taptapSdk.share(shareParams);
                break;
            default:
                break;
        }
    }

    public static boolean isSupportThirdOauth() {
        return shanyanSdk.isSupport();
    }

    /**
     * The dialog is shown on the UI thread. The confirm or cancel answer is moved back to the GL
     * thread before native privacyConfirmCallback receives true or false, so the native call runs
     * on the same thread as the other result callbacks.
     */
    public static void showPrivacy(String scription, final String callbackId) {
        System.out.println("showPrivacy call");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAgreementDialog(activity,
                        new GameUSDKAgreementDialog.AgreementDialogCallback() {
                            @Override
                            public void onConfirm() {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    public void run() {
                                        privacyConfirmCallback(callbackId, true);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                Cocos2dxHelper.runOnGLThread(new Runnable() {
                                    public void run() {
                                        privacyConfirmCallback(callbackId, false);

                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * If the stored agreement flag is already true, onConfirm runs at once on the calling thread
     * and no dialog appears. A null context or listener returns without calling either method, so
     * a pending showPrivacy caller never gets an answer.
     */
    public static void showAgreementDialog(Context context,
                                           GameUSDKAgreementDialog.AgreementDialogCallback listener) {
        if (context == null || listener == null) {
            return;
        }
        boolean ok = DBUtil.getBoolean(context, DBUtil.FILE_DEFAULT,
                DBUtil.KEY_SP_AGREEMENT_OK, false);
        if (ok) {
            listener.onConfirm();
        } else {
            GameUSDKAgreementDialog agreeDialog = new GameUSDKAgreementDialog(context);
            if (!agreeDialog.isShowing()) {
                agreeDialog.show();
            }
            agreeDialog.setAgreementDialogListn(listener);
        }
    }

    /**
     * Set only through registerCallback(String), and nothing here clears it. Every
     * NATIVE_COMMON_OPERATE result therefore goes to whichever id was registered last.
     */
    public static String registerCallbackId = "";
    public static NativeCallback commonOperateCallback = new NativeCallback() {

        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            // The id is read inside the GL-thread task, not when onResult runs, so an id stored
            // between the two receives the result. An empty id means nothing has registered yet,
            // and the result is dropped.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    String tempIndexId = registerCallbackId;
                    if (!"".equals(tempIndexId)) {
                        registerCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * This overload only records the id. The two-argument native overload of the same name is what
     * delivers results to it.
     */
    public static void registerCallback(String callbackId) {
        registerCallbackId = callbackId;
    }

    public static native void registerCallback(String callbackId, String resultInfo);

    /**
     * Holds the id of the latest toAuthLogin call. A second call before the first reply arrives
     * replaces it, so both replies go to the newer id. Nothing here resets it after delivery.
     */
    public static String loginCallbackId = "";
    /**
     * Follows the same pattern as commonOperateCallback: it runs on the GL thread, reads the id
     * late and drops the result while the id is empty.
     */
    public static NativeCallback loginCallback = new NativeCallback() {
        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    String tempIndexId = loginCallbackId;
                    if (!"".equals(tempIndexId)) {
                        loginCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * Set by requestPay. As with loginCallbackId, only the latest id is kept.
     */
    public static String payCallbackId = "";
    public static NativeCallback payCallback = new NativeCallback() {
        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {

                public void run() {

                    String tempIndexId = payCallbackId;
                    if (!"".equals(tempIndexId)) {
                        payCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * For results that arrive outside a wrapper (the WeChat entry activities): login on channel 2,
     * pay on channel 4.
     */
    public static void onLoginCallback(int code, String msg, String data) {
        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(code, msg, data, 0));
    }

    /**
     * Always sends an empty data string, so these pay replies carry only a code and a message.
     */
    public static void onPayCallback(int code, String msg) {
        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_PAY, new NativeCallback.ResultInfo(code, msg, "", 0));
    }

    /**
     * Set by createRewardedVideoAd. Load, show and clear take no id, so any NATIVE_AD result that
     * follows them goes to the id from the last createRewardedVideoAd call.
     */
    public static String rewardedVideoAdCallbackId = "";
    public static NativeCallback takuCallback = new NativeCallback() {
        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    String tempIndexId = rewardedVideoAdCallbackId;
                    if (!"".equals(tempIndexId)) {
                        rewardedVideoAdCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * Set by shareAppMessageFromUrl before the platform is checked, so even an ignored platform
     * value overwrites the previous id.
     */
    public static String shareAppCallbackId = "";
    public static NativeCallback shareCallback = new NativeCallback() {
        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    String tempIndexId = shareAppCallbackId;
                    if (!"".equals(tempIndexId)) {
                        shareAppCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * Set only by initializeGravityEngine, before the wrapper is asked to initialise.
     */
    public static String gravityEngineInitializeCallbackId = "";
    public static NativeCallback gravityCallback = new NativeCallback() {
        @Override
        public void onResult(NativeCallback.ResultInfo resultInfo) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                public void run() {
                    String tempIndexId = gravityEngineInitializeCallbackId;

                    if (!"".equals(tempIndexId)) {
                        gravityEngineInitializeCallback(tempIndexId, resultInfo.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * These native receivers are called on the GL thread by the callbacks above. Each takes the
     * caller's id and the ResultInfo rendered by getResultJsonStr, except privacyConfirmCallback,
     * which takes a boolean.
     */
    public static native void loginCallback(String callbackId, String resultInfo);

    public static native void payCallback(String callbackId, String resultInfo);

    public static native void rewardedVideoAdCallback(String callbackId, String resultInfo);

    public static native void gravityEngineInitializeCallback(String callbackId, String resultInfo);

    public static native void privacyConfirmCallback(String callbackId, boolean resultInfo);

    public static native String getStringFromFile(String filePath);

    public static native void shareAppCallback(String callbackId, String resultInfo);

    /**
     * A plain data holder with no behaviour.
     */
    public static class LoginInfo {
        public String uid;
        public String userName;
        public String token;
    }

    /**
     * The comments name the service each key belongs to. initThirdSdk reads these keys from
     * ThirdPartyInfo, not from this object.
     */
    public static class InitThirdInfo {
        //Bugly
        public String appIdBugly;
        //闪验
        public String shanyanAppId;
        //微信
        public String appIdWX;
        //抖音
        public String appIdTT;
        //广告
        public String adAppId;
        public String adAppKey;
        //游戏模式
        public Integer gameMode;
        //TapTap
        public String taptapClientId;
        public String taptapClientTokenId;
        //版本号
        public String appAppendVersion;
        //腾讯登陆
        public String tencentOauthAppId;

        //RangersAppLog
        public String rangersAppId;
        //引力引擎 AESKey
        public String gravityAesKey;
        //引力引擎 AccessToken
        public String gravityAccessToken;
    }

    /**
     * requestPay reads the pay_params and pay_extra keys directly from an org.json object rather
     * than through this class.
     */
    public static class PayParams {
        public String pay_params;
        public String pay_extra;
        public Integer payType;
        public String orderId;
    }

    /**
     * The fields mirror alignType and adUnitId, the keys that createRewardedVideoAd reads from its
     * JSON.
     */
    public static class VedioAd {
        public Integer alignType;
        public String adUnitId;
    }

}
