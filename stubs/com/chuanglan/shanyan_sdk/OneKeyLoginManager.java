// Stand-in for ShanYan's one-key login SDK. Answers come on the main looper, as the SDK's do. init succeeds for a
// non-empty app id; the pre-fetch succeeds when the device has a carrier SIM and mobile data (read through China
// Mobile's GenAuthnHelper, which reads the device). No token is ever handed out: the auth page opens (1000) and its
// user backs out (1011) without touching the page, so its look and action listener are taken and not used.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final int CODE_SUCCESS = 1022;
    private static final int CODE_FAILURE = 1023;
    private static final int CODE_PAGE_SHOWN = 1000;
    private static final int CODE_USER_BACK = 1011;

    private static volatile OneKeyLoginManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean inited;
    private boolean prefetched;
    private boolean authPageShowing;

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context;
        inited = false;
        prefetched = false;
        handler.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.getInitStatus(CODE_FAILURE, "初始化失败：appId为空");
                return;
            }
            inited = true;
            listener.getInitStatus(CODE_SUCCESS, "初始化成功");
        });
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        handler.post(() -> {
            String failure = carrierFailure();
            prefetched = failure == null;
            listener.getPhoneInfoStatus(prefetched ? CODE_SUCCESS : CODE_FAILURE, prefetched ? "预取号成功" : failure);
        });
    }

    public void setActionListener(ActionListener listener) {
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> {
            String failure = prefetched ? carrierFailure() : "未预取号";
            if (failure != null) {
                openListener.getOpenLoginAuthStatus(CODE_FAILURE, failure);
                return;
            }
            authPageShowing = true;
            openListener.getOpenLoginAuthStatus(CODE_PAGE_SHOWN, "授权页拉起成功");
            handler.post(() -> {
                if (authPageShowing) {
                    authPageShowing = false;
                    loginListener.getOneKeyLoginStatus(CODE_USER_BACK, "用户取消登录");
                }
            });
        });
    }

    public void finishAuthActivity() {
        authPageShowing = false;
    }

    /** Why no number can be fetched on this device, or null when a carrier SIM with mobile data is there. */
    private String carrierFailure() {
        if (!inited) {
            return "未初始化";
        }
        JSONObject network = GenAuthnHelper.getInstance(context).getNetworkType(context);
        if (network.optInt("operatortype") == 0) {
            return "未检测到运营商SIM卡";
        }
        int networkType = network.optInt("networktype");
        if (networkType != 1 && networkType != 3) {
            return "数据流量未开启";
        }
        return null;
    }
}
