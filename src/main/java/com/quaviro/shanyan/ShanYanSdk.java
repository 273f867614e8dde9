/*
 * Wraps a one-key phone-number login SDK (OneKeyLoginManager) as a process-wide singleton. It
 * checks carrier and network support, initializes the SDK and prefetches the number, then opens a
 * dialog-style authorization page and reports the outcome. Callers set activity and context with
 * initContent, call init, and later call login. init installs a default ThirdLoginCallBack that
 * turns each outcome into CallbackManager results on the UI thread. State flows through enabled,
 * inited and prelogined, which isSupport requires together, and through isHandleLoginCallBack,
 * which lets only the first terminal outcome of a login attempt through.
 */
package com.quaviro.shanyan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.androidlibs.download.ResourceUtils;
import com.quaviro.sdk.common.AppUtils;
import com.quaviro.sdk.common.CommonUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingosdk.common.CommonOperateType;
import com.quaviro.sdklibs.utils.PluginHelper;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cmic.gen.sdk.auth.GenAuthnHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ShanYanSdk {

    /**
     * Success code for the SDK init callback; the number-prefetch callback in init compares
     * against this same value.
     */
    public static final int CODE_INIT_SUCCESS = 1022;

    /**
     * login compares both the page-opening status and the final login status against 1000; 1011
     * gets its own branch in the login listener and is also what the back button reports through
     * onLoginFailure.
     */
    public static final int CODE_LOGIN_SUCCESS = 1000; // 登录成功
    public static final int CODE_LOGIN_CANCEL = 1011; // 取消登录
    public static final int CODE_LOGIN_OPERATOR_CHANNEL_CLOSED = 1001; // 运营商渠道取号开关关闭
    public static final int CODE_LOGIN_OTHER_WAY = 1013; // 用户点击其他登录方式
    public static final int CODE_LOGIN_FAIL_OFTEN = 1031; // 登录失败次数过多
    public static final int CODE_LOGIN_USER_DISABLED = 1032; // 后台禁用该用户

    private static final String TAG = "ShanYanSdk";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ShanYanSdk instance;
    /**
     * Both are set only by initContent. context feeds the network check, SDK init and resource
     * lookups, and activity feeds the failure toast, so initContent must run before init.
     */
    public Activity activity;
    public Context context;

    /**
     * enabled is set synchronously by init, while inited and prelogined are set later from SDK
     * callbacks; isSupport needs all three true.
     */
    private boolean inited; // 是否初始化成功
    private boolean prelogined; // 是否预取号成功
    private boolean enabled; // 是否可用
    private String userAgreementUrl = "";
    private String privateAgreementUrl = "";
    private boolean isAgreementAgreed = false;
    /**
     * Read while building the page: true picks the taller dialog height and adds the inflated
     * extra login-way row.
     */
    private boolean hasOtherLoginWay; // 是否有其他登录方式

    /**
     * Guard for one login attempt. login resets it to false, and whichever of back tap, page-open
     * failure, login success, cancel or failure arrives first sets it to true, so the callback
     * sees only one terminal outcome.
     */
    private boolean isHandleLoginCallBack = false;

    // 三方登录回调
    private ShanYanSdk.ThirdLoginCallBack mThirdLoginCallBacK;

    /**
     * Private so getInstance is the only way to obtain the shared object.
     */
    private ShanYanSdk() {

    }

    /**
     * On Android P and above, uses reflection to mark the current ActivityThread's hidden-API
     * warning as already shown, so that warning dialog is not displayed. Lower versions return at
     * once, and any reflection failure is swallowed so init continues.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // 获取ActivityThread的类对象
            Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
            // 获取ActivityThread的静态方法currentActivityThread来获取当前的ActivityThread对象
            Method currentActivityThreadMethod = activityThreadClz.getDeclaredMethod("currentActivityThread");
            // 设置当前访问不检查
            currentActivityThreadMethod.setAccessible(true);

            // 执行currentActivityThread方法，因为是静态方法，所以传null，得到当前ActivityThread对象
            Object currentActivityThreadObj = currentActivityThreadMethod.invoke(null);

            // 获取ActivityThread的成员变量mHiddenApiWarningShown
            Field mHiddenApiWarningShown = activityThreadClz.getDeclaredField("mHiddenApiWarningShown");
            // 设置mHiddenApiWarningShown成员变量不检查
            mHiddenApiWarningShown.setAccessible(true);
            // 给mHiddenApiWarningShown成员变量在currentActivityThreadObj对象上赋值为true
            mHiddenApiWarningShown.setBoolean(currentActivityThreadObj, true);

        } catch (Exception e) {
            // 忽略反射失败
        }
    }

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static ShanYanSdk getInstance() {
        if (instance == null) {
            synchronized (ShanYanSdk.class) {
                if (instance == null) {
                    instance = new ShanYanSdk();
                }
            }
        }

        return instance;
    }

    /**
     * Registers the agreement-checkbox listener and installs the page config. It is called from
     * init and again at each login, so the current hasBackButton and hasOtherLoginWay take effect.
     * The config is built twice so each argument of setAuthThemeConfig gets its own instance.
     */
    private void initAuthView(Context context, boolean hasBackButton) {
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int action, int code, String msg) {
                switch (action) {
                    // Only action 2 is handled. Code 1 means checked and any other code means
                    // unchecked; for example, code 0 stores false and sends
                    // {"isAgreementAgreed":false}.
                    case 2: {
                        // 协议勾选状态变化
                        boolean isCheckBoxChecked = code == 1;
                        isAgreementAgreed = isCheckBoxChecked;
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("isAgreementAgreed", isAgreementAgreed);
                        String jsonStr = new JSONObject(hashMap).toString();
                        // Forwards the new state to the host as an ON_AGREEMENT_AGREED common
                        // operation, with code 0 and the JSON as data.
                        CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_COMMON_OPERATE, new NativeCallback.ResultInfo(0, "", jsonStr, CommonOperateType.ON_AGREEMENT_AGREED));

                        break;
                    }
                }
            }
        }); //设置监听回调
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getDialogUiConfig(context, hasBackButton),
                getDialogUiConfig(context, hasBackButton));
    }

    /**
     * Installs the default callback used by init, replacing any callback set earlier through
     * setThirdLoginCallBacK. Login results go out as NATIVE_LOGIN: code 0 with a JSON payload on
     * success, or the SDK code and message on failure. Other-login-way requests go out as
     * NATIVE_COMMON_OPERATE, and start and prelogin events send nothing.
     */
    private void initThirdLoginCallback() {
        setThirdLoginCallBacK(new ShanYanSdk.ThirdLoginCallBack() {
            @Override
            public void onInitStart() {
                // 开始初始化
            }

            @Override
            public void onInitSuccess() {
                // 可以一键登录   <---- 首次完整初始化成功
            }

            @Override
            public void onPreloginStart() {
            }

            @Override
            public void onPreloginSuccess() {
            }

            @Override
            public void onPreloginFailure(int errorCode, String errorMessage) {
                String errorMsg = "shanyan onPreloginFailure errorCode:" + errorCode + "errorMessage" + errorMessage;
                // 不可以一键登录
            }

            @Override
            public void onShowLoginStart() {
            }

            @Override
            public void onShowLoginSuccess() {
            }

            @Override
            public void onShowLoginFailure(int errorCode, String errorMessage) {
                String errorMsg = "shanyan onShowLoginFailure errorCode:" + errorCode + "errorMessage" + errorMessage;
                // A page-open failure reaches the host as a failed NATIVE_LOGIN with the SDK code
                // and message and empty data.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(errorCode, errorMessage, "", 0));
            }

            @Override
            public void onLoginSuccess(String token) {
                String tips = "shanyan onLoginSuccess token:" + token;
                // The payload always carries empty userName and uid, and only the token comes from
                // the SDK, e.g. {"userName":"","uid":"","token":"abc"}.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("userName", "");
                hashMap.put("uid", "");
                hashMap.put("token", token);
                String jsonStr = new JSONObject(hashMap).toString();
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(0, "", jsonStr, 0));
            }

            @Override
            public void onLoginFailure(int errorCode, String errorMessage) {
                String errormsg = "shanyan onLoginFailure errorCode:" + errorCode + "errorMessage" + errorMessage;
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_LOGIN, new NativeCallback.ResultInfo(errorCode, errorMessage, "", 0));
                // Needs activity to be non-null, so initContent must have been given an Activity.
                // Back-button taps also arrive here with code 1011, so a cancellation shows this
                // toast too.
                CommonUtils.showToast(activity, activity.getString(ResourceUtils.getStringId(activity, "sq_h5_sdk_quick_login_error_tips")));
            }

            @Override
            public void onOtherLoginWay() {
                // Code 0 here marks a user request for another login way; onLoginUnsupported sends
                // the same operation with -1, so the host can tell the two apart.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_COMMON_OPERATE, new NativeCallback.ResultInfo(0, "", "", CommonOperateType.ON_OTHER_LOGIN_WAY));
            }

            @Override
            public boolean onHandleWechatLoginWay() {
                // Returning false keeps the authorization page open after a WeChat tap, since
                // getDialogUiConfig finishes the page only on true.
                return false;
            }

            @Override
            public void onInitFailure(int errorCode, String errorMessage) {
                String errorMsg = "shanyan onInitFailure errorCode:" + errorCode + "errorMessage" + errorMessage;
                // 不可以调用完整初始化和一键登录
            }

            @Override
            public void onLoginUnsupported() {
                // Uses context rather than activity, so this path works when only a Context was
                // set.
                CommonUtils.showToast(context, "登录不支持或未开启第三方登录。");
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_COMMON_OPERATE, new NativeCallback.ResultInfo(-1, "", "", CommonOperateType.ON_OTHER_LOGIN_WAY));
            }

            public void handleFailure(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Asks the carrier auth helper for the current operator and network type. It reports support
     * only when an operator is detected and the network type is neither 0 nor 2. Missing keys read
     * as 0 through optInt, which counts as unsupported. Relies on the context set by initContent.
     */
    public boolean checkNetworkStatus() {
        String tips = "";
        JSONObject resultJson = GenAuthnHelper.getInstance(context).getNetworkType(context);
        int operatorType = resultJson.optInt("operatortype");
        int networkType = resultJson.optInt("networktype");
        tips = "shanyan operatorType:" + operatorType + "networkType:" + networkType;

        // An operator type of 0 rejects on its own, whatever the network type.
        if (operatorType == 0) {
            return false;
        }
        // 网络类型为0或2时不支持闪验
        if (operatorType != 0 && (networkType == 0 || networkType == 2)) {
            return false;
        }

        return true;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4 dp at density 2.75 gives 11.0
     * + 0.5 = 11.5, cast to 11.
     */
    public int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Closes the authorization page through the SDK; the WeChat button uses it when the callback
     * asks for it.
     */
    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * Builds the dialog-style page from named resources. Most sizes are read as pixel dimensions
     * and divided by density to get dp, and the cast truncates: 900 px at density 3.0 gives 300,
     * while 899 px gives 299. Vertical offsets for the number field, slogan, button and privacy
     * text are fixed constants (83, 120, 158, 230) rather than resources.
     */
    public ShanYanUIConfig getDialogUiConfig(Context context, boolean hasBackButton) {

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        int dialogWidth = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_dialog_width")) / dm.density);
        // hasOtherLoginWay selects the taller height, matching the extra row added at the end.
        int dialogHeight = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, hasOtherLoginWay ? "sq_h5_sdk_dialog_max_height" : "sq_h5_sdk_dialog_height")) / dm.density);
        Drawable authBgimgPath = getDrawable(context, "login_auth_bg");

        int logoOffsetY = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_dialog_logo_visible_padding_top")) / dm.density);
        Drawable logoImg = getDrawable(context, "default_logo");
        int logoWidth = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_dialog_logo_width")) / dm.density);
        int logoHeight = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_dialog_logo_height")) / dm.density);

        int phoneTextColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_one_key_phone_text_color"));
        // Text sizes are divided by scaledDensity instead, giving sp: 42 px at scaledDensity 3.0
        // gives 14.
        int phoneTextSize = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_one_key_phone_text_size")) / dm.scaledDensity);

        int sloganTextColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_one_key_slogan_text_color"));
        int sloganTextSize = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_one_key_slogan_text_size")) / dm.scaledDensity);

        String loginBtnText = resources.getString(ResourceUtils.getStringId(context, "sq_h5_sdk_one_key_login_btn_text"));
        int loginBtnWidth = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_one_key_login_btn_width")) / dm.density);
        int longBtnHeight = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_long_btn_height")) / dm.density);
        int longBtnTextSize = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_long_btn_text_size")) / dm.scaledDensity);
        int longBtnTextColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_long_btn_text_color"));
        Drawable longBtnBgPath = getDrawable(context, "long_btn_bg");

        String otherLoginWayBtnTxt = resources.getString(ResourceUtils.getStringId(context, "sq_h5_sdk_one_key_other_login_way_btn_text"));
        // Kept in pixels, unlike the converted sizes, because the TextView below applies it with
        // COMPLEX_UNIT_PX.
        int otherLoginWayTextSize = (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_one_key_other_login_way_text_size")));
        int otherLoginWayTextColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_one_key_other_login_wey_btn_text_color"));
        TextView otherloginWayTextView = new TextView(context);
        otherloginWayTextView.setText(otherLoginWayBtnTxt);
        otherloginWayTextView.setTextColor(otherLoginWayTextColor);
        otherloginWayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherLoginWayTextSize);
        // Adds 4 dp of padding on every side, converted with the same rounding as dp2px.
        int padding = dp2px(context, 4);
        otherloginWayTextView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Positioned 203 dp from the top of the dialog and centered horizontally.
        layoutParamsTextView.topMargin = dp2px(context, 203f);
        otherloginWayTextView.setLayoutParams(layoutParamsTextView); // 设置按钮的大小

        String userAgreementName = resources.getString(ResourceUtils.getStringId(context, "sq_h5_sdk_user_agreement"));
        String privateAgreementName = resources.getString(ResourceUtils.getStringId(context, "sq_h5_sdk_private_agreement"));
        // Agreement links come from plugin parameters and fall back to empty strings when the keys
        // are absent.
        String privateAgreement = PluginHelper.getStringParameter("privacy_zh_CN", "");
        String userAgreement = PluginHelper.getStringParameter("protocol_zh_CN", "");
        // Kept in pixels here and converted to sp when it is passed to setPrivacyTextSize.
        int agreementTextSize = (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_agreement_text_size")));
        int agreementTextColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_agreement_text_color"));
        int agreementTextHighlightColor = resources.getColor(ResourceUtils.getColorId(context, "sq_h5_sdk_agreement_text_highlight_color"));

        int agreementCheckboxSize = (int) (resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_agreement_checkbox_size")) / dm.density);
        // The array needs at least five entries. Indexes 0 to 2 go straight to setPrivacyText, and
        // index 4 is the template whose %s becomes the app name; an empty string fills the fourth
        // slot instead of index 3.
        String[] userAgreementTextFormats = resources.getStringArray(ResourceUtils.getArrayId(context, "sq_h5_sdk_one_key_user_agreement_fotmat"));
        String appName = AppUtils.getAppName();
        Pattern pattern = Pattern.compile("%s");
        // Every %s in the template is replaced: "Agree to %s terms" with app name Foo becomes
        // "Agree to Foo terms".
        Matcher matcher = pattern.matcher(userAgreementTextFormats[4]);
        // 使用 appName 替换 %s
        String replacedText = matcher.replaceAll(appName);

        String agreeAgreementTips = resources.getString(ResourceUtils.getStringId(context, "sq_h5_sdk_agree_agreement_tips"));

        Drawable uncheckImg = getDrawable(context, "agreenemt_checkbox_unchecked");
        Drawable checkedImg = getDrawable(context, "agreenemt_checkbox_checked");

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();

        CharSequence appLabel = applicationInfo.loadLabel(packageManager);

        // The agreement starts unchecked, consistent with login resetting isAgreementAgreed to
        // false. The other-login-way TextView is attached here with a click handler.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setBackPressedAvailable(false) // 禁用返回键
                .setAuthBGImgPath(authBgimgPath) // 设置授权界面背景图片
                .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)
                .setLogoImgPath(logoImg) // 设置logo的路径
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setLogoOffsetY(logoOffsetY)
                .setLogoHidden(true) // 隐藏logo控件
                .setAuthNavHidden(true) // 隐藏导航栏
                .setNumberColor(phoneTextColor) //号码栏字体颜色
                .setNumFieldOffsetY(83) //号码栏偏移量
                .setNumberSize(phoneTextSize) // 设置号码栏字体的大小
                .setNumberBold(false)
                .setSloganTextBold(false) //设置slogan字体是否加粗
                .setSloganTextColor(sloganTextColor) //设置slogan字体颜色
                .setSloganTextSize(sloganTextSize) //设置slogan字体大小
                .setSloganOffsetY(120)
                .setSloganHidden(false)
                .setLogBtnText(loginBtnText) // 设置登录按钮文字
                .setLogBtnTextColor(longBtnTextColor) // 设置登录按钮字体颜色
                .setLogBtnImgPath(longBtnBgPath) // 设置登录按钮背景图片
                .setLogBtnOffsetY(158) // 登录按钮偏移量
                .setLogBtnTextSize(longBtnTextSize) // 设置登录按钮字体大小
                .setLogBtnWidth(loginBtnWidth)
                .setLogBtnHeight(longBtnHeight)
                .addCustomView(otherloginWayTextView, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Reads the callback at tap time, so a callback set after the page was
                        // built is still used. With the default callback this sends
                        // ON_OTHER_LOGIN_WAY with code 0.
                        if (mThirdLoginCallBacK != null) {
                            mThirdLoginCallBacK.onOtherLoginWay();
                        }
                    }
                })
                .setAppPrivacyOne(userAgreementName, userAgreement) // 设置用户协议名称和链接
                .setAppPrivacyTwo(privateAgreementName, privateAgreement) // 设置隐私协议名称和链接
                .setAppPrivacyColor(agreementTextColor, agreementTextHighlightColor) //设置隐私条款文字的颜色(基础文字颜色，协议文字颜色)
                .setPrivacyOffsetY(230) // 隐私协议栏偏移量
                .setUncheckedImgPath(uncheckImg) // 未勾选时的复选框图片
                .setCheckedImgPath(checkedImg) // 勾选时的复选框图片
                .setPrivacySmhHidden(false)
                .setPrivacyTextSize((int) (agreementTextSize / resources.getDisplayMetrics().scaledDensity)) // 协议文字大小
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyOffsetX(31)
                .setPrivacyGravityHorizontalCenter(true)
                .setOperatorPrivacyAtLast(true) // 运营商协议放在最后
                .setPrivacyNameUnderline(false) // 协议名称不加下划线
                .setPrivacyText(userAgreementTextFormats[0], userAgreementTextFormats[1], userAgreementTextFormats[2], "", replacedText)
                .setPrivacyState(false) // 协议默认不勾选
                .setCheckBoxHidden(false) // 显示复选框
                .setCheckBoxWH(agreementCheckboxSize, agreementCheckboxSize)
                .setCheckBoxMargin(0, 0, 1, 0)
                .setcheckBoxOffsetXY(0, 4)
                .setPrivacyCustomToastText(agreeAgreementTips);

        // 返回按钮
        if (hasBackButton) {
            ImageButton imageButton = new ImageButton(context);
            // Size and margins stay in pixels because they go straight into RelativeLayout params.
            int buttonSize = resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_back_btn_size"));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    buttonSize,
                    buttonSize);
            int marginLeft = resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_toolbar_margin_left"));
            int marginTop = resources.getDimensionPixelSize(ResourceUtils.getDimenId(context, "sq_h5_sdk_toolbar_margin_top"));
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            imageButton.setLayoutParams(layoutParams);
            imageButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "back_icon"));

            builder.addCustomView(imageButton, true, false, new ShanYanCustomInterface() {
                @Override
                public void onClick(Context context, View view) {
                    boolean shouldCallbackBack = mThirdLoginCallBacK != null;
                    if (shouldCallbackBack) {
                        // A tap counts as a cancellation only if no other outcome has been
                        // reported for this attempt, so a later SDK cancel or failure is not
                        // reported twice.
                        if (!isHandleLoginCallBack) {
                            isHandleLoginCallBack = true;
                            mThirdLoginCallBacK.onLoginFailure(CODE_LOGIN_CANCEL, "取消登录。");
                        }
                    }
                }
            });
        }
        // 查看其他登录方式
        if (hasOtherLoginWay) {
            // Inflated with no parent, so its layout params are set explicitly below. The layout
            // must contain a view with id wechat_login, or findViewById returns null and attaching
            // the listener throws.
            View otherLoginWayView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "sq_h5_sdk_layout_other_login_way"), null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = dp2px(context, 280);
            otherLoginWayView.setLayoutParams(layoutParams);
            otherLoginWayView.findViewById(ResourceUtils.getResourceId(context,"wechat_login")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the page only when a callback exists and reports that it handled
                    // the WeChat tap.
                    boolean shouldFinishActivity = mThirdLoginCallBacK != null
                            && mThirdLoginCallBacK.onHandleWechatLoginWay();
                    if (shouldFinishActivity) {
                        finishAuthActivity();
                    }
                }
            });
            // No click interface is given, because the WeChat button inside carries its own
            // listener.
            builder.addCustomView(otherLoginWayView, false, false, null);
        }
        return builder.build();
    }

    /**
     * Returns null for a null context or an empty name without looking anything up; otherwise the
     * named drawable is resolved through ResourceUtils.
     */
    public Drawable getDrawable(Context context, String drawableName) {
        if (context == null || TextUtils.isEmpty(drawableName)) {
            return null;
        }
        Resources resources = context.getResources();
        return resources.getDrawable(ResourceUtils.getDrawableId(context, drawableName));
    }

    public ThirdLoginCallBack getThirdLoginCallBacK() {
        return mThirdLoginCallBacK;
    }

    /**
     * Requires initContent first. An empty app id or unsupported network returns early with
     * enabled false, without touching the callback or the SDK. Otherwise it sets enabled, installs
     * the default callback and starts SDK init, whose listener chains the number prefetch that
     * sets prelogined. Both flags arrive asynchronously, so isSupport may still be false right
     * after init returns.
     */
    public void init(String appId, boolean hasBackButton) {
        disableAPIDialog();
        if (TextUtils.isEmpty(appId)) {
            enabled = false;
            return;
        }
        if (!checkNetworkStatus()) {
            enabled = false;
            return;
        }
        enabled = true;
        // Installed only after the early returns, so a failed precheck leaves any earlier callback
        // in place.
        initThirdLoginCallback();
        if (mThirdLoginCallBacK != null) {
            mThirdLoginCallBacK.onInitStart();
        }
        // The initAuthView call after this runs as soon as init is issued, without waiting for the
        // init result.
        OneKeyLoginManager.getInstance().init(context, appId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                String tips = "[getInitStatus()] result,code:" + code + ",msg:" + result;
                // Any code other than 1022 marks init as failed and skips prefetching, so
                // prelogined keeps its previous value.
                if (code != CODE_INIT_SUCCESS) {
                    inited = false;
                    if (mThirdLoginCallBacK != null) {
                        mThirdLoginCallBacK.onInitFailure(code, result);
                    }
                } else {
                    inited = true;
                    if (mThirdLoginCallBacK != null) {
                        mThirdLoginCallBacK.onInitSuccess();
                    }
                    // 开始预取号
                    if (mThirdLoginCallBacK != null) {
                        mThirdLoginCallBacK.onPreloginStart();
                    }
                    // 预取号
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            String tips = "shanyan [getPhoneInfoStatus()] result,code:" + code + ",msg:" + result;
                            // Prefetch success is also signalled by 1022; any other code clears
                            // prelogined.
                            if (code == CODE_INIT_SUCCESS) {
                                prelogined = true;
                                if (mThirdLoginCallBacK != null) {
                                    mThirdLoginCallBacK.onPreloginSuccess();
                                }
                                // 可以一键登录
                            } else {
                                prelogined = false;
                                if (mThirdLoginCallBacK != null) {
                                    mThirdLoginCallBacK.onPreloginFailure(code, result);
                                }
                                // 不可一键登录
                            }
                        }
                    });
                }
            }
        });

        // 设置授权views
        initAuthView(context, hasBackButton);
    }

    /**
     * Must run before init or login; it stores the references used by the network check, SDK
     * calls, resource lookups and toasts.
     */
    public void initContent(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Reflects the last checkbox change reported by the SDK; login resets it to false.
     */
    public boolean isAgreementAgreed() {
        return isAgreementAgreed;
    }

    /**
     * Rechecks the network on every call, so a change in operator or network type after init can
     * make this false even with all three flags set.
     */
    public boolean isSupport() {
        if (!checkNetworkStatus()) {
            return false;
        }
        String tips = "shanyan isSupport enabled: " + enabled + " inited:" + inited + " prelogined:" + prelogined;
        return enabled && inited && prelogined;
    }

    public void login(boolean hasBackButton) {
        // Reset before anything else, so even an unsupported attempt clears the previous agreement
        // state.
        isAgreementAgreed = false;
        // isSupport runs here and again on the next line, so the network check happens twice per
        // login.
        String tips = "shanyan login start! isSupport：" + isSupport();
        // An unsupported attempt ends with onLoginUnsupported and never opens the page.
        if (!isSupport()) {
            if (mThirdLoginCallBacK != null) {
                mThirdLoginCallBacK.onLoginUnsupported();
            }
            return;
        }
        // 设置授权views
        initAuthView(context, hasBackButton);
        // Rebuilding the views first applies this call's hasBackButton. Clearing the guard
        // afterwards starts a fresh attempt in which one terminal outcome may be reported.
        isHandleLoginCallBack = false;
        // 拉起一键登录授权页
        if (mThirdLoginCallBacK != null) {
            mThirdLoginCallBacK.onShowLoginStart();
        }
        OneKeyLoginManager.getInstance().openLoginAuth(true,
                new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        // A successful page open does not set the guard, because the final login
                        // result is still to come.
                        if (code == CODE_LOGIN_SUCCESS) {
                            if (mThirdLoginCallBacK != null) {
                                mThirdLoginCallBacK.onShowLoginSuccess();
                            }
                        } else {
                            String errormsg = String.format("拉起授权页失败：code: %s,msg: %s", code, result);
                            if (mThirdLoginCallBacK != null) {
                                // A failure to open consumes the guard, so any later
                                // login-listener report for the same attempt is dropped.
                                if (!isHandleLoginCallBack) {
                                    isHandleLoginCallBack = true;
                                    mThirdLoginCallBacK.onShowLoginFailure(code, result);
                                }
                            }
                        }
                    }

                },
                new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        if (code == CODE_LOGIN_SUCCESS) {
                            try {
                                // The token is read from the result JSON; a missing key yields an
                                // empty token, which is still passed on.
                                JSONObject jsonObject = new JSONObject(result);
                                String token = jsonObject.optString("token", "");
                                if (mThirdLoginCallBacK != null) {
                                    if (!isHandleLoginCallBack) {
                                        isHandleLoginCallBack = true;
                                        mThirdLoginCallBacK.onLoginSuccess(token);
                                    }
                                }
                            } catch (Exception e) {
                                // A result that is not valid JSON only prints the stack trace. No
                                // callback fires, and the guard stays false.
                                e.printStackTrace();
                            }
                        } else if (code == ShanYanSdk.CODE_LOGIN_CANCEL) {
                            // Cancel (1011) is separated from other failure codes, but both reach
                            // onLoginFailure with the SDK's code and message.
                            if (mThirdLoginCallBacK != null) {
                                if (!isHandleLoginCallBack) {
                                    isHandleLoginCallBack = true;
                                    mThirdLoginCallBacK.onLoginFailure(code, result);
                                }
                            }
                        } else {
                            String errormsg = String.format("拉起授权页失败：code: %s,msg: %s", code, result);
                            if (mThirdLoginCallBacK != null) {
                                if (!isHandleLoginCallBack) {
                                    isHandleLoginCallBack = true;
                                    mThirdLoginCallBacK.onLoginFailure(code, result);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the callback that every listener reads at event time. init overwrites it with the
     * default callback once its prechecks pass, so a custom callback must be set after init.
     */
    public void setThirdLoginCallBacK(ShanYanSdk.ThirdLoginCallBack mThirdLoginCallBacK) {
        this.mThirdLoginCallBacK = mThirdLoginCallBacK;
    }

    /**
     * Hooks fire in this order: onInitStart, then onInitSuccess or onInitFailure; after success,
     * onPreloginStart, then onPreloginSuccess or onPreloginFailure. At login, either
     * onLoginUnsupported, or onShowLoginStart followed by onShowLoginSuccess or
     * onShowLoginFailure, then onLoginSuccess or onLoginFailure. onOtherLoginWay and
     * onHandleWechatLoginWay come from taps on the custom views, and the boolean result decides
     * whether the page is finished.
     */
    public interface ThirdLoginCallBack {
        void onInitStart(); // 开始初始化

        void onInitSuccess(); // 可以一键登录   <---- 首次完整初始化成功

        void onInitFailure(int code, String result); // 不可以调用完整初始化 和一键登录

        void onPreloginStart();

        void onPreloginSuccess(); // 可以拉起授权auth页

        void onPreloginFailure(int code, String result); // 不可以拉起授权auth页

        void onShowLoginStart(); // 开始调起授权页

        void onShowLoginSuccess(); // 授权页拉起成功

        void onShowLoginFailure(int errorCode, String errorMessage);

        void onLoginSuccess(String result); // 登录成功

        void onLoginFailure(int code, String errormsg); // 登录失败

        void onOtherLoginWay();

        boolean onHandleWechatLoginWay();

        void onLoginUnsupported();
    }
}
