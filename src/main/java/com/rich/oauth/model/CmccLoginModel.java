/*
 * Wraps the China Mobile login helper for three tasks, with results reported through
 * ModelCallback. cmccPreLogin passes the app id and secret to the helper and maps the operator
 * name in the reply to a code. cmccLogin turns a UIConfigBuild into a page config through a
 * d_2.b_2 builder and passes the id and secret with a token callback. getAccessCode uses its own
 * helper and builds no page. The singleton keeps the helper, the builder and the caller's config
 * between calls, so quitActivity and setLoginBtn act on what the last cmccLogin stored.
 */
package com.rich.oauth.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import b.f.a.a.c.a;
import b.f.a.a.c.b_2;

import com.cmic.gen.sdk.view.c_2;
import com.cmic.gen.sdk.view.d_2;
import com.cmic.gen.sdk.view.e_2;
import com.cmic.gen.sdk.view.f;
import com.cmic.gen.sdk.view.g;
import com.cmic.gen.sdk.view.h;
import com.cmic.gen.sdk.view.i;
import com.rich.oauth.bean.InitBean;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.JsonBuildUtil;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CmccLoginModel {

    /**
     * Replaced by every cmccLogin and cmccPreLogin call. getAccessCode uses a local instance
     * instead and leaves this one unchanged.
     */
    private a mAuthnHelper;
    /**
     * volatile is what makes the double-checked locking in getInstance correct: a thread that
     * skips the lock never sees a half-built instance.
     */
    private static volatile CmccLoginModel cmccLoginModel;
    /**
     * Created fresh by each cmccLogin and set to null by the token callback when it gets result
     * 200020.
     */
    private d_2.b_2 themeConfigBuilder = null;
    /**
     * Holds the caller's config as passed, which may be null. Every listener re-reads this field
     * when it fires, so after quitActivity clears it, or a later cmccLogin replaces it, earlier
     * listeners forward to the new value or to nothing.
     */
    private UIConfigBuild finalUiConfig = null;

    private CmccLoginModel() {
    }

    /**
     * The first null check avoids the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static CmccLoginModel getInstance() {
        if (cmccLoginModel == null) {
            synchronized (CmccLoginModel.class) {
                if (cmccLoginModel == null) {
                    cmccLoginModel = new CmccLoginModel();
                }
            }
        }
        return cmccLoginModel;
    }


    /**
     * 中国移动登录
     *
     * @param context
     * @param modelCallback
     */
    public void cmccLogin(final Context context, final ModelCallback modelCallback, final InitBean.Info cmccCredentialInfo, UIConfigBuild uiConfig) {
        // With no callback there is nowhere to report, so nothing is set up and the previous
        // helper, builder and config stay as they were.
        if (modelCallback == null) {
            return;
        }

        // Assigned to the field first because the anonymous listeners below cannot capture the
        // local uiConfig, which is reassigned and so not effectively final.
        finalUiConfig = uiConfig;
        // 未传入配置时使用默认配置构建授权页，回调仍只读取传入的配置
        if (uiConfig == null) {
            uiConfig = new UIConfigBuild.Builder().build();
        }

        // Passing the application context keeps the helper from holding on to whatever
        // shorter-lived context the caller passed.
        mAuthnHelper = a.s(context.getApplicationContext());
        //配置授权页in的回调
        mAuthnHelper.C(new i() {
            @Override
            public void onLoginPageInComplete(String s) {
                // Only the exact status 200087 counts as page-in success; any other status goes to
                // onAuthPageInFailure.
                if (s.equals("200087")) {
                    if (finalUiConfig != null && finalUiConfig.getmAuthPageInListener() != null) {
                        finalUiConfig.getmAuthPageInListener().onAuthPageInSuccess("page in success---------------");
                    }
                } else {
                    if (finalUiConfig != null && finalUiConfig.getmAuthPageInListener() != null) {
                        finalUiConfig.getmAuthPageInListener().onAuthPageInFailure("page in failure---------------");
                    }
                }
            }
        });


        View authView = uiConfig.getContentView();
        SoftReference softReference_authView = new SoftReference(authView);

        themeConfigBuilder = new d_2.b_2();

        themeConfigBuilder.H0((View) softReference_authView.get())
                .z1(uiConfig.getStatusBarBgColor(), uiConfig.getStatusBarTextColor())
                .U0(uiConfig.getFitsSystemWindows())
                .q1(uiConfig.getNumberSize(), uiConfig.getNumberBold())
                .o1(uiConfig.getNumberColor())
                .p1(uiConfig.getNumberOffsetX());
        // -1 marks an offset as unset. Any other value, including 0, is passed on. The same rule
        // applies to the button and privacy offsets below.
        if (uiConfig.getNumFieldOffsetY() != -1) {
            themeConfigBuilder.m1(uiConfig.getNumFieldOffsetY());
        }
        if (uiConfig.getNumFieldOffsetY_B() != -1) {
            themeConfigBuilder.n1(uiConfig.getNumFieldOffsetY_B());
        }
        //登录按钮背景的资源名
        String drawableName = context.getResources().getResourceEntryName(uiConfig.getLoginBtnBg());
        themeConfigBuilder.k1(uiConfig.getPrivacyNavTextColor())
                .i1(uiConfig.getPrivacyNavBgColor())
                .l1(uiConfig.getPrivacyNavTextSize())
                .R0(uiConfig.getPrivacyNavClauseLayoutResID(), "returnId")
                .S0(uiConfig.getClauseStatusColor())//协议选中状态颜色
                .f1(uiConfig.getLoginBtnText())
                .h1(uiConfig.getLoginBtnTextColor()).b1(drawableName)
                .g1(uiConfig.getLoginBtnText(), uiConfig.getLoginBtnTextColor(), uiConfig.getLoginBtnTextSize(), uiConfig.isLoginbtnTextBold());

        // The privacy theme is passed only when positive, so 0 or a negative value leaves T0
        // uncalled.
        if (uiConfig.getPrivacyTheme() > 0) {
            themeConfigBuilder.T0(uiConfig.getPrivacyTheme());
        }
        if (uiConfig.getLogBtnOffsetY_B() != -1) {
            themeConfigBuilder.e1(uiConfig.getLogBtnOffsetY_B());
        }
        if (uiConfig.getLogBtnOffsetY() != -1) {
            themeConfigBuilder.d1(uiConfig.getLogBtnOffsetY());
        }
        // Each listener in this chain forwards only when finalUiConfig and the matching caller
        // listener are both non-null; otherwise the event is dropped.
        themeConfigBuilder.B1(true)
                .Z0(uiConfig.getLoginButtonWidth(), uiConfig.getLoginButtonHight())
                .c1(uiConfig.getLogBtnMarginLeft(), uiConfig.getLogBtnMarginRight())
                .a1(new h() {
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        if (finalUiConfig != null && finalUiConfig.getAuthLoginClickListener() != null) {
                            finalUiConfig.getAuthLoginClickListener().onLoginClickComplete(context, jsonObject);
                        }
                    }

                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        if (finalUiConfig != null && finalUiConfig.getAuthLoginClickListener() != null) {
                            finalUiConfig.getAuthLoginClickListener().onLoginClickStart(context, jsonObject);
                        }
                    }
                })
                .W0(new e_2() {
                    @Override
                    public void onBackPressed() {
                        if (finalUiConfig != null && finalUiConfig.getPressBackListener() != null) {
                            finalUiConfig.getPressBackListener().onPressBackListener();
                        }
                    }
                })
                .N0("umcsdk_check_image", "umcsdk_uncheck_image", uiConfig.getCheckBoxImageWidth(), uiConfig.getCheckBoxImageHeight())
                .x1(uiConfig.isProtocolSeleted())
                .j1(uiConfig.getBottomNavigationHidden())
                .O0(uiConfig.getCheckBoxLocation())
                .Y0(new g() {
                    @Override
                    public void onCheckedChanged(boolean state) {
                        if (finalUiConfig != null && finalUiConfig.getCheckboxCheckedChangeListener() != null) {
                            finalUiConfig.getCheckboxCheckedChangeListener().onCheckboxCheckedChange(state);
                        }
                    }
                });


        // getUnCheckedWay is dereferenced, so it must not be null. It is compared
        // case-insensitively with three constants. A value matching none of them adds neither a
        // tip text nor an unchecked-click listener.
        if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_TOAST)) {
            // The toast way passes only the tip text and registers no unchecked-click listener.
            themeConfigBuilder.P0(uiConfig.getCheckTipText());
        } else if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SHAKE)) {
            //添加左右晃动动画
            themeConfigBuilder.s1("umcsdk_anim_shake")
                    .X0(new f() {
                        @Override
                        public void onLoginClick(Context context, JSONObject jsonObject) {
                            // In the shake branch an unchecked login click is forwarded to
                            // onCheckboxChecked together with the JSON the helper supplies.
                            if (finalUiConfig != null && finalUiConfig.getCheckboxUnCheckedClickListener() != null) {
                                finalUiConfig.getCheckboxUnCheckedClickListener().onCheckboxChecked(context, jsonObject);
                            }
                        }
                    });


        } else if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)) {

            //添加二次弹窗效果
            themeConfigBuilder.V0(new c_2() {
                @Override
                public void onAuthLoginListener(Context context, com.cmic.gen.sdk.view.a authLoginDialog) {
                    // The dialog branch forwards the dialog object to the caller and also
                    // registers the same unchecked-click forwarding as the shake branch.
                    if (finalUiConfig != null && finalUiConfig.getUnCheckDialogAuthLoginListener() != null) {
                        finalUiConfig.getUnCheckDialogAuthLoginListener().onUncheckedAuthLoginListener(context, authLoginDialog);
                    }
                }

            }).X0(new f() {
                @Override
                public void onLoginClick(Context context, JSONObject jsonObject) {
                    if (finalUiConfig != null && finalUiConfig.getCheckboxUnCheckedClickListener() != null) {
                        finalUiConfig.getCheckboxUnCheckedClickListener().onCheckboxChecked(context, jsonObject);
                    }
                }
            });

        }
        // Up to four protocol name and URL pairs are passed in order. y1's last argument is fixed
        // at false rather than read from the config.
        themeConfigBuilder.r1(uiConfig.getPrivacyContentText(), uiConfig.getProtocolName(), uiConfig.getProtocolUrl(), uiConfig.getSecondProtocolName(), uiConfig.getSecondProtocolUrl(), uiConfig.getThirdProtocolName(), uiConfig.getThirdProtocolUrl(), uiConfig.getFourthProtocolName(), uiConfig.getFourthProtocolUrl())
                .y1(uiConfig.getPrivacyTextSize(), uiConfig.getClauseBaseColor(), uiConfig.getClauseColor(), uiConfig.isGravityCenter(), false)
                .Q0(uiConfig.getPrivacyOtherTextColor(), uiConfig.getPrivacyColor())
                .u1(uiConfig.getPrivacyMarginLeft(), uiConfig.getPrivacyMarginRight())
                .t1(uiConfig.getPrivacyBookSymbol());

        if (uiConfig.getPrivacyOffsetY() != -1) {
            themeConfigBuilder.v1(uiConfig.getPrivacyOffsetY());
        }
        if (uiConfig.getPrivacyOffsetY_B() != -1) {
            themeConfigBuilder.w1(uiConfig.getPrivacyOffsetY_B());
        }

        // Enter animations are set only when both names are non-empty; a single name is ignored.
        // The exit pair below passes the next-page-in name first, the reverse of the getter
        // pairing used here.
        if (!TextUtils.isEmpty(uiConfig.getAuthPageActIn_authPagein()) && !TextUtils.isEmpty(uiConfig.getAuthPageActIn_lastPageOut())) {
            themeConfigBuilder.I0(uiConfig.getAuthPageActIn_authPagein(), uiConfig.getAuthPageActIn_lastPageOut());
        }
        if (!TextUtils.isEmpty(uiConfig.getAuthPageActOut_authPageOut()) && !TextUtils.isEmpty(uiConfig.getAuthPageActOut_nextPagein())) {
            themeConfigBuilder.J0(uiConfig.getAuthPageActOut_nextPagein(), uiConfig.getAuthPageActOut_authPageOut());
        }

        // These two calls run for every page. In window mode, K0 and A1 are called again after
        // them with the configured size and theme.
        themeConfigBuilder.K0(0, 0).A1(uiConfig.getAuthPageWindowThemeId());
        if (uiConfig.getAuthPageWindowMode()) {
            themeConfigBuilder.K0(uiConfig.getAuthPageWindowWith(), uiConfig.getAuthPageWindowHight())
                    .L0(uiConfig.getAuthPageWindowOffsetX(), uiConfig.getAuthPageWindowOffsetY())
                    .A1(uiConfig.getAuthPageWindowThemeId())
                    .C1(uiConfig.getAuthPageWindowBottom())
                    .M0(uiConfig.getBackButton());
        }

        themeConfigBuilder.G0(uiConfig.getAppLanguageType());

        // This built config is the one handed to B. setLoginBtn later builds another one from the
        // same kept builder.
        final d_2 mAuthConfig = themeConfigBuilder.o0();
        SoftReference softReference_mAuthConfig = new SoftReference(mAuthConfig);
        final d_2[] objs = new d_2[1];
        objs[0] = (d_2) softReference_mAuthConfig.get();

        mAuthnHelper.B(objs[0]);
        // cmccCredentialInfo must be non-null, since the id and secret are read from it here.
        mAuthnHelper.v(cmccCredentialInfo.getAppId(),
                cmccCredentialInfo.getAppSecret(), new b_2() {
                    @Override
                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                        // A null reply is reported as failure 55551 on channel 2.
                        if (jsonObject == null) {
                            modelCallback.onFailureResult(JsonBuildUtil.getJsonString(55551, "移动登陆接口数据返回异常"), 2);
                            return;
                        }
                        int resultCode = jsonObject.optInt("resultCode");
                        // 103000 passes the whole reply JSON as the success string.
                        if (resultCode == 103000) {
                            modelCallback.onSuccessResult(jsonObject.toString(), 2);
                        } else if (resultCode == 200020) {
                            // 200020 sends neither success nor failure to modelCallback. It only
                            // drops the builder, so setLoginBtn cannot work again until the next
                            // cmccLogin.
                            themeConfigBuilder = null;
                        } else {
                            // Any other code is reported with the reply's desc. For example, code
                            // 200023 with desc "x" becomes getJsonString(200023, "x").
                            String errStr = jsonObject.optString("desc");
                            modelCallback.onFailureResult(JsonBuildUtil.getJsonString(resultCode, errStr), 2);
                        }

                    }
                });

    }

    /**
     * 移动取号接口
     *
     * @param context
     * @param modelCallback
     */
    public void cmccPreLogin(Context context, final ModelCallback modelCallback, final InitBean.Info cmccCredentialInfo) {

        if (modelCallback == null) {
            return;
        }
        // Unlike cmccLogin, this uses the given context directly and replaces the kept helper. The
        // trailing 8000 is passed to u as it is.
        mAuthnHelper = a.s(context);
        mAuthnHelper.u(cmccCredentialInfo.getAppId(), cmccCredentialInfo.getAppSecret(), new b_2() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                if (jsonObject != null) {
                    int getCodeKey = jsonObject.optInt("resultCode");
                    String operatorType = jsonObject.optString("operatorType");
                    // operator starts at 0 and is set from the operator name: 移动 gives 2, 联通 gives
                    // 3, 电信 gives 1. Any other name keeps 0. optString returns an empty string for
                    // a missing key, so equalsIgnoreCase never gets null. For example, 联通 with
                    // code 103000 calls onPreLoginSuccessResult(json, 3).
                    int operator = 0;
                    if (operatorType.equalsIgnoreCase("移动")) {
                        operator = 2;
                    } else if (operatorType.equalsIgnoreCase("联通")) {
                        operator = 3;
                    } else if (operatorType.equalsIgnoreCase("电信")) {
                        operator = 1;
                    }
                    // 200022 and 200005 get fixed messages instead of desc; every other
                    // non-success code uses desc.
                    if (getCodeKey == 103000) {
                        modelCallback.onPreLoginSuccessResult(jsonObject.toString(), operator);
                    } else if (getCodeKey == 200022) {
                        modelCallback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(200022, "无网络"), operator);
                    } else if (getCodeKey == 200005) {
                        modelCallback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(200005, "用户未授权（READ_PHONE_STATE）"), operator);
                    } else {
                        String ErrStr = jsonObject.optString("desc");
                        modelCallback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(getCodeKey, ErrStr), operator);
                    }
                } else {
                    // With no JSON the operator is unknown, so 0 is reported.
                    modelCallback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(55552, "移动预登陆接口json为空"), 0);
                }
            }
        }, 8000);

    }

    /**
     * 唤起中国移动登录获取token（accessCode）
     *
     * @param mContext
     * @param modelCallback
     */
    public void getAccessCode(Context mContext, final ModelCallback modelCallback, final InitBean.Info cmccCredentialInfo) {

        // A local helper leaves mAuthnHelper untouched. Unlike the other two methods, this one
        // does not return early on a null modelCallback.
        a _mAuthnHelper = a.s(mContext.getApplicationContext());
        _mAuthnHelper.y(cmccCredentialInfo.getAppId(), cmccCredentialInfo.getAppSecret(), new b_2() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                // optInt gives 0 for a missing resultCode, which takes the failure path. The token
                // is passed on only with 103000.
                int resultCode = jsonObject.optInt("resultCode");
                String token = jsonObject.optString("token");
                if (resultCode == 103000) {
                    modelCallback.onGetAccessCodeSuccessResult(token, 2);
                } else {
                    String errStr = jsonObject.optString("desc");
                    modelCallback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode, errStr), 2);
                }
            }
        });

    }

    /**
     * 关闭授权页
     */
    public void quitActivity() {
        //关闭授权页
        if (mAuthnHelper != null) {
            // A is called before B(null) on the kept helper. finalUiConfig is cleared even when
            // there is no helper, so listeners that fire afterwards forward nothing.
            mAuthnHelper.A();
            mAuthnHelper.B(null);
        }
        finalUiConfig = null;
    }


    /**
     * Sets a new button background resource name, then rebuilds and applies the whole config.
     * Requires the builder that cmccLogin keeps until the user cancels the page (200020).
     */
    public void setLoginBtn(String loginBtn) {
        // mAuthnHelper must also be set. For example, setLoginBtn("btn_blue") passes the name
        // through b1, just as cmccLogin passed drawableName.
        themeConfigBuilder.b1(loginBtn);
        mAuthnHelper.B(themeConfigBuilder.o0());
    }

}
