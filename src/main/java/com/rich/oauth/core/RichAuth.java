/*
 * RichAuth is a process-wide singleton that runs one-tap phone login and phone-number
 * verification. init stores the context and app id, builds a Presenter that reports back to this
 * object as its LoginListener, and starts an init request whose answer sets authFlag and
 * mInitBean. preLogin and certificationNumber check that state, read the operator and network
 * type, and hand off to the Presenter. Results return through the LoginListener methods, which
 * exchange tokens through TokenNet and then report to the callbacks the caller stored. Calls must
 * come in the order init, preLogin, login, and login refuses to run unless the last pre-login
 * succeeded.
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;

import b.b.a.o;
import b.b.a.w.l;
import b.e.a.a.c.a;
import b.e.a.a.c.e_2;

import com.rich.oauth.bean.InitBean;
import com.rich.oauth.callback.CertifiTokenCallback;
import com.rich.oauth.callback.CertificaioinCallback;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.PhoneNumberCertificationCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.inter.Presenter;
import com.rich.oauth.model.CmccLoginModel;
import com.rich.oauth.net.InitNet;
import com.rich.oauth.net.PhoneCertificationNet;
import com.rich.oauth.net.TokenNet;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.LogToFile;
import com.rich.oauth.util.MD5Utils;
import com.rich.oauth.util.RichLogUtil;
import com.rich.oauth.util.SharedPreferencesUtil;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pre-login, login and access-code results from the Presenter created in init, because
 * init passes this object to it as the listener.
 */
public class RichAuth implements LoginListener {

    private UIConfigBuild mUiConfig;
    private static volatile RichAuth richAuth = null;
    private Context mAppContext;
    private String mAppID;
    private InitBean mInitBean; //初始化接口返回数据
    private PreLoginCallback mPreLoginCallback;
    /**
     * State code: -2 until an init request has answered, -1 after init failure and 0 after init
     * success; a pre-login success overwrites it with the presenter's flag, and
     * certificationNumber sets it to 0 or 2 from the SIM operator.
     */
    private int authFlag = -2;
    private String mOperatorType;//移动、联通、电信
    private Presenter presenter;
    /**
     * Set only by the pre-login and login success callbacks and cleared by pre-login failure;
     * login checks it before calling the presenter.
     */
    private boolean mIsPreLoginSuccess = false;
    private String mInitErrorMsg;
    private TokenCallback mTokenCallback;
    /**
     * Entry from the init response whose service type is 2; it is passed to every presenter call
     * and stays null if no such entry arrived.
     */
    private InitBean.Info mCmccInfo;
    private o queue;//请求队列
    /**
     * Time in milliseconds of the last accepted call; calls less than 1500 ms after it are
     * rejected.
     */
    private long lastPreLoginTime = 0;
    private long lastCertifiTime = 0;
    /**
     * Callback and number of the current verification; a new accepted certificationNumber call
     * replaces both, so a still-pending earlier verification reports to the newer callback.
     */
    private CertificaioinCallback mCertifiCallback;
    private String mPhoneNumber;


    /**
     * Private so that instances come only from getInstance.
     */
    private RichAuth() {
    }


    /**
     * 单例,获取实例
     *
     * @return RichAuth 单例的实例
     */
    public static RichAuth getInstance() {
        // Double-checked locking; because the field is volatile, threads that skip the lock still
        // see a fully built instance.
        if (richAuth == null) {
            synchronized (RichAuth.class) {
                if (richAuth == null) {
                    richAuth = new RichAuth();
                }
            }
        }
        return richAuth;
    }

    /**
     * 核心初始化方法
     * 初始化用于传递AppId 和上下文 ;
     * 此时,标识符 authFlag != 0 ,flag == -1 初始化失败,flag == -2 初始化中
     *
     * @param context  上下文
     * @param appId    在richAouth申请注册登录的 AppId
     * @param callback 初始化后的结果回调
     */
    public void init(Context context, String appId, InitCallback callback) {
        // Each call replaces the context, app id and presenter, but initService ignores the call
        // if an init request is still running.
        mAppContext = context;
        mAppID = appId;
        presenter = new Presenter(this);
        queue = l.a(mAppContext);
        initService(callback);
        LogToFile.init(context);
    }

    /**
     * 初始化服务
     */
    private volatile boolean isInitService = false;

    /**
     * isInitService stops overlapping init requests: it is set before the request and cleared in
     * both result branches, so a retry can start only after the previous request has answered.
     */
    private void initService(final InitCallback callback) {
        if (isInitService) {
            return;
        }
        isInitService = true;
        InitNet initNet = new InitNet(mAppContext);
        initNet.initFormNet(mAppID, new InitResultCallback() {
            @Override
            public void initFailure(String msg) {
                // With -1, preLogin and certificationNumber report mInitErrorMsg and start a new
                // init.
                authFlag = -1;
                mInitErrorMsg = msg;
                isInitService = false;
                callback.onInitFailure(msg);
            }

            @Override
            public void initResultSuccess(InitBean obj) {
                mInitBean = obj;
                authFlag = 0;
                isInitService = false;
                // authFlag is already 0 here, but a null info list sets it back to -1.
                List<InitBean.Info> messageBeanList = mInitBean.getInfo();
                if (messageBeanList != null) {
                    for (InitBean.Info messageBean : messageBeanList) {
                        int providerServiceId = messageBean.getServiceType();
                        // If several entries have service type 2, the last one in the list is
                        // kept.
                        if (providerServiceId == 2) {
                            mCmccInfo = messageBean;
                        }
                    }
                    // Success is reported even when no entry matched; in that case mCmccInfo stays
                    // null.
                    callback.onInitSuccess();
                } else {
                    authFlag = -1;
                    callback.onInitFailure("平台初始化失败，initbean为空");
                }
            }
        });
    }


    /**
     * Retries init with callbacks that do nothing; the gate checks use it so an unfinished or
     * failed init is restarted without any result reaching the caller.
     */
    private void initServiceWithCallback() {
        initService(new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(String message) {
            }
        });
    }


    /**
     * 预登录，先检测初始化结果、运营商和移动网络
     */
    public void preLogin(Activity activity, PreLoginCallback preLoginCallback) {
        // The callback is stored before the throttle check, so even a rejected call replaces the
        // listener used by a pending pre-login.
        mPreLoginCallback = preLoginCallback;
        long now = System.currentTimeMillis();
        // Example: calls at t=10000 and t=11000 ms are 1000 ms apart, which is less than 1500, so
        // the second call fails with 500012 and lastPreLoginTime stays 10000.
        if (now - lastPreLoginTime < 1500) {
            mPreLoginCallback.onPreLoginFailure(JsonBuildUtil.getJsonString(500012, "预登陆频繁，请稍后再试"));
            return;
        }
        lastPreLoginTime = now;
        // Each failing gate below also starts initServiceWithCallback, so a later preLogin can
        // pass once the retried init has answered.
        if (authFlag == -2) {
            initServiceWithCallback();
            mPreLoginCallback.onPreLoginFailure(JsonBuildUtil.getJsonString(50001, "预登录，初始化未完成，请稍候"));
            return;
        }
        if (authFlag == -1) {
            initServiceWithCallback();
            // mInitErrorMsg is the message from the last failed init, passed on as given rather
            // than built with JsonBuildUtil.
            mPreLoginCallback.onPreLoginFailure(mInitErrorMsg);
            return;
        }

        if (mInitBean == null ) {
            initServiceWithCallback();
            mPreLoginCallback.onPreLoginFailure(JsonBuildUtil.getJsonString(50002, "初始化运营商参数为空"));
            return;
        }

        List<InitBean.Info> messageBeanList = mInitBean.getInfo();
        if (messageBeanList == null || messageBeanList.size() == 0) {
            initServiceWithCallback();
            mPreLoginCallback.onPreLoginFailure(JsonBuildUtil.getJsonString(50003, "初始化返回的参数为空"));
            return;
        }

        // The returned JSON supplies operatortype and networktype as strings; optString gives an
        // empty string for a missing key, which matches none of the branches below.
        JSONObject temJsonObject = a.s(activity).j(activity);
        String operatortype = temJsonObject.optString("operatortype");
        String networktype = temJsonObject.optString("networktype");
        // Remaps the detected code to the numbering used by getCarrierName and the token request:
        // 1 becomes 2 (mobile), 2 becomes 3 (unicom) and 3 becomes 1 (telecom); any other value
        // leaves the previous mOperatorType unchanged.
        if (operatortype.equals("1")) {
            mOperatorType = "2";
        } else if (operatortype.equals("2")) {
            mOperatorType = "3";
        } else if (operatortype.equals("3")) {
            mOperatorType = "1";
        }

        // Operator 0 or network type 0 ends the call here, before the presenter is reached.
        if ("0".equals(operatortype) || networktype.equals("0")) {// 没有安装sim卡
            mPreLoginCallback.onPreLoginFailure(JsonBuildUtil.getJsonString(81010, "预登录失败，不能识别运营商，移动网络未开启"));
            return;
        }
        // The result comes back through onPreLoginSuccessListener or onPreLoginFailureListener,
        // which report to mPreLoginCallback.
        presenter.cmccPreLogin(activity, mCmccInfo);
    }


    /**
     * login(Activity activity, UIConfigBuild mUiConfigBuild, TokenCallback tokenCallback)
     * activity 上下文
     * UIConfigBuild 自定义UI
     * 登录操作，先检测上一次的预登陆，不成功当前不可用
     */
    public void login(Activity activity, UIConfigBuild uiConfigBuild, TokenCallback callback) {
        // mUiConfig keeps the value returned by get(), so it holds a strong reference until
        // closeOauthPage clears it.
        SoftReference<UIConfigBuild> preReference = new SoftReference<>(uiConfigBuild);
        mUiConfig = preReference.get();
        // The request time is saved before the pre-login check, so it is recorded even when login
        // is refused.
        SharedPreferencesUtil.setlastRequestTime(activity, System.currentTimeMillis());
        mTokenCallback = callback;
        // The presenter's outcome returns through onLoginSuccessListener or
        // onLoginFailureListener.
        if (mIsPreLoginSuccess) {
            presenter.cmccLogin(activity, mCmccInfo, mUiConfig);
        } else {
            mTokenCallback.onTokenFailureResult(JsonBuildUtil.getJsonString(60002, "未预登录，请先预登录"));
        }
    }

    /**
     * 该功能包含预登陆操作
     *
     * @param activity 上下文
     * @param number   待认证的手机号
     * @param callback 认证结果回调
     */
    public void certificationNumber(Context activity, String number, CertificaioinCallback callback) {
        long now = System.currentTimeMillis();
        // Unlike preLogin, a throttled call returns without invoking any callback and keeps the
        // previous callback and number.
        if (now - lastCertifiTime < 1500) {
            return;
        }
        lastCertifiTime = now;
        mCertifiCallback = callback;
        mPhoneNumber = number;
        if (authFlag == -2) {
            initServiceWithCallback();
            mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(50001, "预登录，初始化未完成，请稍候"));
            return;
        }
        if (authFlag == -1) {
            initServiceWithCallback();
            mCertifiCallback.onPhoneNumberCertificationFailure(mInitErrorMsg);
            return;
        }
        if (mInitBean == null) {
            initServiceWithCallback();
            mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(50002, "初始化运营商参数为空"));
            return;
        }
        List<InitBean.Info> messageBeanList = mInitBean.getInfo();
        if (messageBeanList == null || messageBeanList.size() == 0) {
            initServiceWithCallback();
            mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(50003, "初始化返回的参数为空"));
            return;
        }
        JSONObject temJsonObject = a.s(activity).j(activity);
        String operatortype = temJsonObject.optString("operatortype");
        String networktype = temJsonObject.optString("networktype");

        if (operatortype.equals("1")) {
            mOperatorType = "2";
        } else if (operatortype.equals("2")) {
            mOperatorType = "3";
        } else if (operatortype.equals("3")) {
            mOperatorType = "1";
        }
        // The network is checked before the operator; both cases fail with 81020, but the network
        // case returns before authFlag is changed.
        if (networktype.equals("0")) {
            mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(81020, "不能识别运营商，移动网络未开启"));
            return;
        }
        // From here authFlag is 0 or 2 instead of an init code; neither value blocks the init
        // gates of later calls.
        if (operatortype.equals("0")) {// 没有安装sim卡,不能登录
            authFlag = 0;
        } else {
            authFlag = 2;
        }

        // Because authFlag was just set to 0 or 2, the first branch handles any detected operator
        // and the else branch handles operator 0.
        if (authFlag != 0) {
            if (authFlag == 2) {
                // A null mCmccInfo means init returned no service-type-2 entry; this error reuses
                // code 50001.
                if (mCmccInfo == null) {
                    mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(50001, "预登录，初始化未完成，请稍候"));
                    return;
                }
                // The access code returns through onAccesscodeSuccessListener, which exchanges it
                // for a token and then verifies mPhoneNumber.
                presenter.cmccGetAccesscode(activity, mCmccInfo);
            }
        } else {
            mCertifiCallback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(81020, "不能识别运营商，移动网络未开启"));
        }

    }

    /**
     * Closes the login page through CmccLoginModel and drops the callback and UI config, so later
     * token results for this login are not delivered.
     */
    public void closeOauthPage() {
        CmccLoginModel.getInstance().quitActivity();
        mTokenCallback = null;
        mUiConfig = null;
    }

    public void setDebugMode(Boolean on) {
        e_2.k(on);
    }

    @Override
    public void onPreLoginSuccessListener(String result, int flag) {
        // Replaces the init state with the flag the presenter reports.
        authFlag = flag;
        mIsPreLoginSuccess = true;
        mPreLoginCallback.onPreLoginSuccess();
    }

    @Override
    public void onPreLoginFailureListener(String message, int flag) {
        mIsPreLoginSuccess = false;
        mPreLoginCallback.onPreLoginFailure(message);
    }

    @Override
    public void onLoginSuccessListener(String result, int authFlag) {
        mIsPreLoginSuccess = true;
        if (2 == authFlag) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Example: the result {"token":"abc"} becomes the string {'token':'abc'}, which is
                // sent as the access code with the task id from MD5Utils.getTaskId.
                String temToken = jsonObject.optString("token");
                String token = "{'token':'" + temToken + "'}";
                String taskId = MD5Utils.getTaskId(mAppID, mOperatorType);
                getToken(mAppID, token, taskId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLoginFailureListener(String result, int authFlag) {
        // Skipped when closeOauthPage has already cleared the callback.
        if (null != mTokenCallback) {
            mTokenCallback.onTokenFailureResult(result);
            if (mUiConfig != null && mUiConfig.isAutoClosAuthPage()) {
                closeOauthPage();
            }
        }

    }

    @Override
    public void onAccesscodeSuccessListener(String result, int flag) {
        String temToken = null;
        // For any flag other than 2, the access code is sent as null.
        if (2 == flag) {
            temToken = "{'token':'" + result + "'}";
        }
        String taskId = MD5Utils.getTaskId(mAppID, mOperatorType);
        getTokenForCertifi(mAppID, temToken, taskId, flag, new CertifiTokenCallback() {
            @Override
            public void onGetCertifiTokenSuccessResult(String tokenResult, String carrier) {
                getCertifiTokenFromBaina(tokenResult);
            }

            @Override
            public void onGetCertifiTokenFailureResult(String errorMsg) {
                mCertifiCallback.onPhoneNumberCertificationFailure(errorMsg);
            }
        });

    }

    @Override
    public void onAccesscodeFailureListener(String message, int flag) {
        mCertifiCallback.onPhoneNumberCertificationFailure(message);
    }


    /**
     * Last verification step: sends the token with mPhoneNumber and forwards the outcome to
     * mCertifiCallback.
     */
    private void getCertifiTokenFromBaina(String result) {
        new PhoneCertificationNet(mAppContext).getPhoneNumberCertification(mAppID, "appSecret", result, mPhoneNumber, new PhoneNumberCertificationCallback() {
            @Override
            public void onPhoneNumberCertificationSuccess(String phoneNumber) {
                mCertifiCallback.onPhoneNumberCertificationSuccess(phoneNumber);
            }

            @Override
            public void onPhoneNumberCertificationFailure(String errorMsg) {
                mCertifiCallback.onPhoneNumberCertificationFailure(errorMsg);
            }
        });
    }

    /**
     * deviceInfo receives the task id, and the carrier argument passed on success is always null
     * here.
     */
    private void getTokenForCertifi(String AppId, String AccessCode, String deviceInfo, final int flag, final CertifiTokenCallback callback) {
        TokenNet token = new TokenNet();
        token.getTokenFormToken(AppId, AccessCode, deviceInfo, mOperatorType, new TokenResultCallback() {
            @Override
            public void getTokenSuccess(String result) {
                callback.onGetCertifiTokenSuccessResult(result, null);
            }

            @Override
            public void getTokenFailure(String e) {
                callback.onGetCertifiTokenFailureResult(e);
            }

        });
    }

    /**
     * 获取token
     */
    private void getToken(String AppId, String AccessCode, String deviceInfo) {
        // Used by the login path; success reports the carrier name, and either outcome closes the
        // page when auto-close is set.
        TokenNet token = new TokenNet();
        token.getTokenFormToken(AppId, AccessCode, deviceInfo, mOperatorType, new TokenResultCallback() {
            @Override
            public void getTokenSuccess(String result) {
                if (mTokenCallback != null) {
                    mTokenCallback.onTokenSuccessResult(result, getCarrierName());
                }
                if (mUiConfig != null && mUiConfig.isAutoClosAuthPage()) {
                    closeOauthPage();
                }
            }

            @Override
            public void getTokenFailure(String e) {
                if (mTokenCallback != null) {
                    mTokenCallback.onTokenFailureResult(e);
                }
                if (mUiConfig != null && mUiConfig.isAutoClosAuthPage()) {
                    closeOauthPage();
                }

            }
        });
    }

    /**
     * Maps the remapped code back to a name; for example, operatortype 3 was stored as 1 and gives
     * telecom, and any other value gives unknown.
     */
    private String getCarrierName() {
        RichLogUtil.e(mOperatorType);
        String carrierName = "unknown";
        if (mOperatorType.equals("1")) {
            carrierName = "telecom";
        } else if (mOperatorType.equals("2")) {
            carrierName = "mobile";
        } else if (mOperatorType.equals("3")) {
            carrierName = "unicom";
        }
        return carrierName;
    }

    /**
     * 获取队列，不存在则新建
     *
     * @return 请求队列
     */
    public o getQueue() {
        // Before init has set the field, this returns the result of l.a for the application
        // context without storing it.
        if (queue == null) {
            return l.a(mAppContext.getApplicationContext());
        }
        return queue;
    }

    /**
     * 删除缓存的scrip
     *
     * @param context 上下文
     */
    public void delscrip(Context context) {
        a.s(context).h();
    }


    public void setLoginBtn(String loginBtnMsg) {
        presenter.setLoginBtn(loginBtnMsg);
    }

    /**
     * 检测当前的 运营商 SIM 卡 以及 移动网络类型
     */
    public String getOperatorType(Context context) {
        // Returns the raw detected code, not the remapped mOperatorType.
        JSONObject jsonObject = a.s(context).j(context);
        String operatortype = jsonObject.optString("operatortype");
        String networktype = jsonObject.optString("networktype");
        return operatortype;
    }

    /**
     * 检测当前的 运营商 SIM 卡 以及 移动网络类型
     */
    public String getNetworkType(Context context) {
        JSONObject jsonObject = a.s(context).j(context);
        String operatortype = jsonObject.optString("operatortype");
        String networktype = jsonObject.optString("networktype");
        return networktype;
    }

    /**
     * 设置超时时间
     *
     * @param overtime 超时时间
     */
    public void setOverTime(Integer overtime) {
        // Needs init to have set mAppContext first; overtime is unboxed, so a null argument
        // throws.
        a.s(mAppContext).l(overtime.intValue());
    }


    /**
     * 设置二次弹窗
     *
     * @param isShow 是否显示
     */
    public void setSecondPrivacyCallback(boolean isShow) {
    }
}
