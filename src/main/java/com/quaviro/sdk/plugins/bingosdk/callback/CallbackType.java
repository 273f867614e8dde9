/*
 * Integer keys for callback types, one group for SDK callbacks and one for native callbacks. The
 * groups share numbers; for example, LOGIN and NATIVE_LOGIN are both 2.
 */
package com.quaviro.sdk.plugins.bingosdk.callback;

public final class CallbackType {
    public static final int INIT = 1;
    /**
     * 登录
     */
    public static final int LOGIN = 2;
    /**
     * 切换账号
     */
    public static final int SWITCH = 3;
    /**
     * 登出
     */
    public static final int LOGOUT = 4;
    /**
     * 充值
     */
    public static final int PAY = 5;
    /**
     * 返回菜单
     */
    public static final int BACK = 6;
    /**
     * 绑定手机
     */
    public static final int BIND_PHONE = 7;

    // native callback const
    public static final int NATIVE_INIT = 1;
    public static final int NATIVE_LOGIN = 2;
    public static final int NATIVE_SHARE = 3;
    public static final int NATIVE_PAY = 4;
    /**
     * The native group skips 5: NATIVE_PAY is 4 and NATIVE_AD is 6.
     */
    public static final int NATIVE_AD = 6;
    public static final int NATIVE_GE = 7;
    // 通用理由，一些系统方法的调用等等
    public static final int NATIVE_COMMON_OPERATE = 8;
}
