/*
 * Wraps the RichAuth one-tap phone-number login as a lazily created singleton and reports each
 * outcome to the game through ApiManager static callbacks. initContent must run first, because the
 * network check, the auth-page builder and SDK init all read the stored activity and context.
 * tencentOauthInit runs SDK initialization only after the network check passes.
 * tencentOauthPreLogin runs the same check, pre-logs in, and then calls tencentOauthGetToken,
 * which opens the auth page built by getNotCustomElementBuilder and getContentView. A successful
 * pre-login is cached in an instance flag, so later login requests go straight to fetching the
 * token.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.f.a.a.c.a;

import com.quaviro.sdklibs.utils.PluginHelper;
import com.rich.oauth.R;
import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.AuthPageInListener;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.callback.UnCheckDialogAuthLoginListener;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class TXLoginOauth {
    /**
     * Volatile so a thread that sees a non-null reference in getInstance also sees the fully
     * constructed object.
     */
    private volatile static TXLoginOauth instance;
    private static final String TAG = "ApiManager";
    /**
     * Null until initContent sets it; read by checkNetworkStatus and by the SDK init call.
     */
    private Context context;
    /**
     * Also set by initContent; used as the host for the auth page, its custom view, and the
     * pre-login and login calls.
     */
    private AppActivity activity;
    /**
     * Turns true after the first successful pre-login and is never reset in this class, so each
     * later tencentOauthPreLogin goes straight to tencentOauthGetToken.
     */
    private boolean mIsPreLoginSuccess = false;

    private TXLoginOauth() {
    }

    /**
     * Builds the custom body of the auth window from layoutResId. The back icon and the "other
     * login" text both just close the auth page, and the title text depends on the carrier code
     * the SDK reports.
     */
    private View getContentView(Context context, int layoutResId) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new RelativeLayout serves only as the inflate parent, with attachToRoot false, so
        // the inflated layout gets its layout params resolved against it; that wrapper is not
        // returned.
        RelativeLayout customViewLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutResId, relativeLayout, false);
        ImageView close = customViewLayout.findViewById(R.id.id_back_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RichAuth.getInstance().closeOauthPage();
            }
        });

        TextView title = customViewLayout.findViewById(R.id.id_auth_title_tv);

        // getOperatorType returns a string code; only "1", "2" and "3" set a carrier-specific
        // title, and any other value keeps whatever title text the layout defines.
        String operatorType = RichAuth.getInstance().getOperatorType(context);
        switch (operatorType) {
            case "1":
                title.setText("中国移动提供认证服务");
                break;
            case "2":
                title.setText("中国联通提供认证服务");
                break;
            case "3":
                title.setText("中国电信提供认证服务");
                break;
        }

        TextView other = customViewLayout.findViewById(R.id.id_other_login_tv);
        // Opaque ARGB colour, the same value the builder uses for the phone number.
        other.setTextColor(0xFF07A5FF);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RichAuth.getInstance().closeOauthPage();
            }
        });

        return customViewLayout;
    }

    /**
     * The outer null test avoids taking the class lock once the instance exists; the inner test
     * stops two threads that both saw null from creating two instances.
     */
    public static TXLoginOauth getInstance() {
        if (instance == null) {
            synchronized (TXLoginOauth.class) {
                if (instance == null) {
                    instance = new TXLoginOauth();
                }
            }
        }
        return instance;
    }

    public boolean checkNetworkStatus() {
        // optInt yields 0 for a missing key, so an absent operatortype counts as 0 and fails the
        // check.
        JSONObject json = a.s(context).j(context);
        int operatorType = json.optInt("operatortype");
        int networkType = json.optInt("networktype");
        // Returns false when operatortype is 0, or when it is nonzero and networktype is 0 or 2.
        // Example: operatortype 1 with networktype 1 returns true; operatortype 1 with networktype
        // 2 returns false.
        if (operatorType == 0) {
            return false;
        } else if (operatorType != 0 && (networkType == 0 || networkType == 2)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh UIConfigBuild on every call, so each login uses the current activity and
     * re-reads the protocol URLs from PluginHelper.
     */
    public UIConfigBuild getNotCustomElementBuilder() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        // The activity from initContent is used both as the inflate context and for the app-name
        // resource, so it must already be set here.
        builder.setAuthContentView(getContentView(activity, R.layout.authsdk_activity_dialog));

        // The protocol and privacy URLs come from the protocol_zh_CN and privacy_zh_CN plugin
        // parameters, with an empty-string default. The privacy sentence embeds the app name read
        // from resources. The page is shown in window mode, with width and height both set to 500.
        builder.setStatusBar(0xABABAB, false)//状态栏颜色设置,状态栏是否是黑色字体
                .setFitsSystemWindows(false)//是否为沉浸式状态栏
                .setNumberColor(0xFF07A5FF)
                .setNumberSize(25, true)//手机号字体大小
                .setNumberOffsetX(0)//手机号偏移量
                .setNumberOffsetY(95)//手机号偏移量(以控件中线为准)
                .setLoginBtnBg(R.drawable.selector_button_cucc)//登录按钮资源文件
                .setLoginBtnText("一键登录")//登录按钮文字
                .setLoginBtnTextSize(16)//登陆文字大小
                .setLoginBtnTextBold(false)//是否加粗
                .setLoginBtnWidth(300)//登录按钮宽度
                .setLoginBtnHight(40)//登录按钮高度
                .setLoginBtnTextColor(0xFFFFFFFF)//白色
                .setLogBtnOffsetY(190)//登录按钮偏移量(以控件中线为准)
                .setLogBtnMarginLeft(100)//登录按钮左边距
                .setLogBtnMarginRight(100)//登录按钮右边距
                .setProtocolSelected(false)//协议选择框默认不选中
                .setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_TOAST)//未选择协议的提示方式
                .setCheckTipText("请勾选同意服务条款")//未选择协议时的提示文字

                //一键登录协议栏样式
                .setProtocol("用户协议", PluginHelper.getStringParameter("protocol_zh_CN", ""))
                .setSecondProtocol("隐私政策", PluginHelper.getStringParameter("privacy_zh_CN", ""))
                .setPrivacyContentText("已阅读并同意用户协议、隐私政策和$$运营商条款$$授权" + activity.getResources().getString(com.qq.e.R.string.app_name) + "获取本机号码")
                .setPrivacyBookSymbol(true)
                .setPrivacyOffsetY(300)
                .setPrivacyMarginLeft(20)//协议栏左边距
                .setPrivacyMarginRight(30)//协议栏右边距
                .setPrivacyTextSize(14)
                .setPrivacyColor(0xFF07A5FF, 0xFFA1A6A9)//协议字体颜色
                .setIsGravityCenter(true)//默认居左false;true:居中
                .setCheckBoxLocation(0)//checkBox位置

                .setCheckBoxImageWidth(14)//checkBox大小
                .setCheckBoxImageheight(14)

                .setPrivacyNavBgColor(0xFF0000FF)
                .setPrivacyNavTextColor(0xFF0000FF)
                .setPrivacyNavTextSize(15)
                .setPrivacyNavReturnBackClauseLayoutResID(R.layout.authsdk_navigation_back)

                .setClauseStatusColor(0xFFFF0000)

                //dialog窗口模式设置
                .setAuthPageWindowMode(true).setAuthPageWindowWith(500)
                .setAuthPageWindowHight(500)
                .setAuthPageWindowOffsetX(10)
                .setAuthPageWindowOffsetY(10)
                .setAuthPageWindowThemeId(R.style.loginDialog)
                .setAuthPageWindowBottom(0)
                .setBackButton(true);
        builder.setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity");
        builder.setAutoClosAuthPage(true);


        builder.setAppLanguageType(0);

        builder.setBottomNavigationHidden(false);

        //一键登录按钮点击回调
        builder.setAuthLoginClickListener(new AuthLoginClickListener() {
            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {

            }
        });

        //一键登录页面拉起回调
        builder.setAuthLoginPageInListener(new AuthPageInListener() {
            @Override
            public void onAuthPageInSuccess(String s) {
            }

            @Override
            public void onAuthPageInFailure(String s) {

            }
        });

        //协议选择框选中状态回调
        builder.setOnCheckboxCheckedChange(new CheckboxCheckedChangeListener() {
            @Override
            public void onCheckboxCheckedChange(boolean isChecked) {
            }
        });

        //协议选择框未选中.
        builder.setCheckboxUnCheckedClickListener(new CheckboxUnCheckedClickListener() {
            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
            }
        });

        //未选中协议点击登录按钮dialog显示
        builder.setUncheckDialogAuthLoginListener(new UnCheckDialogAuthLoginListener() {
            @Override
            public void onUncheckedAuthLoginListener(Context context, com.cmic.gen.sdk.view.a dialog) {

            }
        });

        //返回键监听
        builder.setOnPressBackListener(new PressBackListener() {
            @Override
            public void onPressBackListener() {
            }
        });

        return builder.build();
    }

    /**
     * Only stores the two references, without checking them; calling it again replaces them for
     * later calls.
     */
    public void initContent(AppActivity mActivity, Context mContext) {
        activity = mActivity;
        context = mContext;
    }

    /**
     * Closes the auth page through the SDK without sending any callback to the game.
     */
    public void tencentCloseOauthPage() {
        RichAuth.getInstance().closeOauthPage();
    }

    public void tencentOauthGetToken() {
        // Opens the auth page with a newly built config. Failure is reported as code -1 with the
        // SDK message, and success as code 0 with a JSON payload.
        RichAuth.getInstance().login(activity, getNotCustomElementBuilder(), new TokenCallback() {
            @Override
            public void onTokenFailureResult(String s) {
                ApiManager.onLoginCallback(-1, s, "");
            }

            @Override
            public void onTokenSuccessResult(String token, String num_token) {
                // num_token goes into userName, uid stays empty and token passes through
                // unchanged, e.g. {"userName":"N","uid":"","token":"T"}; key order follows the
                // HashMap and is not fixed.
                Map<String, String> params_map = new HashMap<>();
                params_map.put("userName", num_token);
                params_map.put("uid", "");
                params_map.put("token", token);
                ApiManager.onLoginCallback(0, "", new JSONObject(params_map).toString());
            }
        });
    }

    /**
     * A failed network check and an SDK init failure both report code -3, and only success reports
     * 0. Debug mode is on only when debugStatus is exactly 1, so 0 or 2 both turn it off.
     */
    public void tencentOauthInit(String appSecret, int debugStatus) {
        // The check runs before setDebugMode and init, so when it fails the SDK is left
        // uninitialized.
        if (!checkNetworkStatus()) {
            ApiManager.onInitThirdSdkCallback(-3, "腾讯云 手机号快捷登录 未开启蜂窝数据 预登录失败。", "");
            return;
        }
        RichAuth.getInstance().setDebugMode(debugStatus == 1);
        RichAuth.getInstance().init(context, appSecret, new InitCallback() {
            @Override
            public void onInitFailure(String s) {
                ApiManager.onInitThirdSdkCallback(-3, s, "");
            }

            @Override
            public void onInitSuccess() {
                ApiManager.onInitThirdSdkCallback(0, "腾讯云 手机号快捷登录 初始化成功。", "");
            }
        });
    }

    public void tencentOauthPreLogin() {
        // On this path a network failure goes to onLoginCallback rather than the init callback,
        // still with code -3.
        if (!checkNetworkStatus()) {
            ApiManager.onLoginCallback(-3, "腾讯云 手机号快捷登录 未开启蜂窝数据 预登录失败。", "");
            return;
        }

        // Skips preLogin once an earlier one succeeded; the network check above still runs on
        // every call.
        if (mIsPreLoginSuccess) {
            tencentOauthGetToken();
            return;
        }

        // The timeout value is set only on the path that actually calls preLogin.
        RichAuth.getInstance().setOverTime(8000);

        RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
            @Override
            public void onPreLoginFailure(String s) {
                // The fixed message goes in the second argument and the SDK's message in the
                // third; the flag stays false, so the next call retries preLogin.
                ApiManager.onLoginCallback(-3, "腾讯云 手机号快捷登录 预登录失败。", s);
            }

            @Override
            public void onPreLoginSuccess() {
                // The flag is set before the token request, so later calls skip preLogin even if
                // this token step fails.
                mIsPreLoginSuccess = true;
                tencentOauthGetToken();
            }
        });
    }
}
