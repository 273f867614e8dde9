/*
 * Collects the look and behaviour settings of a one-tap login page into a single value object for
 * the code that draws that page. Callers create a UIConfigBuild.Builder, which starts with
 * defaults for colors, sizes, texts and offsets. They change values through chained setters, or by
 * writing its public fields directly, and then call build(). build() hands the builder to the
 * private constructor, which copies each field once. The finished object is then read through
 * getters, and only a few of its values can still be changed afterwards.
 */
package com.rich.oauth.core;

import android.graphics.Color;
import android.view.View;

import com.rich.oauth.R;
import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.AuthPageInListener;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.UnCheckDialogAuthLoginListener;
import com.rich.oauth.util.AuthConstants;

/**
 * Most settings can only be read once built. The four set methods further down are the exception:
 * they write straight into this instance, so any code already holding it sees the change.
 */
public class UIConfigBuild {
    /**
     * This and statusBarTextColor are the two flags whose builder default is true; every other
     * boolean here starts false unless its setter is called.
     */
    private boolean privacyBookSymbol;
    private boolean isGravityCenter;
    private boolean isProtocolSeleted;
    private boolean privacyAnimationBoolean;
    private boolean isWindowBackButtonWorks;
    private boolean isAutoClosAuthPage;
    private boolean authPageWindowMode;
    /**
     * Holds the boolean second argument of Builder.setStatusBar, not a color value, and defaults
     * to true.
     */
    private boolean statusBarTextColor;
    private boolean bottomNavigationHidden;
    private boolean loginbtnTextBold;
    private boolean numberBold;
    private boolean fitsSystemWindows;

    private int appLanguageType;
    private int navColorBgColor;
    private int numberOffsetX;
    private int numberColor;
    private int numberSize;
    private int logBtnMarginRight;
    private int checkBoxLocation;
    private int logBtnMarginLeft;
    private int loginButtonWidth;
    private int numFieldOffsetY_B = -1;
    private int clauseColor;
    private int loginBtnBg;
    private int loginButtonHight;
    private int switchTextColor;
    private int statusBarBgColor;
    private int checkBoxImageWidth;
    private int checkBoxImageheight;
    private int privacyMarginRight;
    private int privacyMarginLeft;
    private int privacyColor;
    private int privacyOtherTextColor;
    private int ouathStateTextColor;
    private int privacyNavBgColor;
    private int privacyTextSize;
    /**
     * Filled only through Builder.setPrivacyNavReturnBackClauseLayoutResID, whose name differs
     * from this field's.
     */
    private int privacyNavClauseLayoutResID;
    private int clauseBaseColor;
    private int loginBtnTextColor;
    private int privacyNavTextSize;
    private int privacyNavTextColor;
    private int loginBtnTextSize;

    private String loginBtnText;
    private String switchText;
    private String authuncheckway;
    private String protocolName;
    private String protocolUrl;
    private String secondProtocolName;
    private String secondProtocolUrl;
    private String thirdProtocolName;
    private String thirdProtocolUrl;
    private String fourthProtocolName;
    private String fourthProtocolUrl;
    private String privacyContentText;
    /**
     * These four animation names arrive in pairs from Builder.setAuthPageActIn and
     * setAuthPageActOut; those setters show which argument lands in which field.
     */
    private String authPageActIn_authPagein;
    private String authPageActIn_lastPageOut;
    private String authPageActOut_authPageOut;
    private String authPageActOut_nextPagein;
    private String isPrivacyAnimation;
    private String checkTipText;

    /**
     * Holds the same View object the caller passed to setAuthContentView, not a copy; it stays
     * null when that setter was never called.
     */
    private View contentView;

    /**
     * Listener references copied from the builder; each stays null when its builder setter was
     * never used.
     */
    private PressBackListener mPressBackListener;
    private AuthLoginClickListener mAuthLoginClickListener;
    private UnCheckDialogAuthLoginListener mUnCheckDialogAuthLoginListener;
    private CheckboxUnCheckedClickListener mCheckboxUnCheckedClickListener;
    private AuthPageInListener mAuthPageInListener;
    private CheckboxCheckedChangeListener mCheckboxCheckedChangelistener;

    /**
     * The -1 initializers below are always overwritten by the constructor. For the offsets, the
     * builder also defaults to -1, so -1 survives when they are unset. clauseStatusColor and
     * privacyTheme instead arrive as the builder's default of 0 unless their builder setters were
     * called.
     */
    private int numFieldOffsetY = -1;
    private int logBtnOffsetY = -1;
    private int logBtnOffsetY_B = -1;
    private int privacyOffsetY = -1;
    private int privacyOffsetY_B = -1;
    private int clauseStatusColor = -1;
    private int privacyTheme = -1;

    /**
     * Size, offsets, theme id and bottom value that go with authPageWindowMode; each defaults to 0
     * in the builder and is stored without range checks.
     */
    private int authPageWindowWith;
    private int authPageWindowHight;
    private int authPageWindowOffsetX;
    private int authPageWindowOffsetY;
    private int authPageWindowThemeId;
    private int authPageWindowBottom;

    /**
     * Copies every builder field once, with no validation, so nulls, negatives and zero sizes pass
     * through unchanged. Primitive and String values are fixed from this point, and later builder
     * changes never reach this instance. The View and listener fields, though, point at the same
     * objects the builder holds.
     */
    private UIConfigBuild(Builder builder) {
        this.appLanguageType = builder.appLanguageType;
        this.privacyAnimationBoolean = builder.privacyAnimationBoolean;
        // The builder spells this field isWindowBackButtonWroks; either setBackButton or
        // setWindowBackButtonWroks fills it.
        this.isWindowBackButtonWorks = builder.isWindowBackButtonWroks;
        this.privacyBookSymbol = builder.privacyBookSymbol;

        this.loginBtnBg = builder.loginBtnBg;
        this.loginBtnText = builder.loginBtnText;
        this.loginBtnTextColor = builder.loginBtnTextColor;
        this.switchTextColor = builder.switchTextColor;
        this.switchIsHide = builder.switchIsHide;
        this.switchText = builder.switchText;
        this.protocolName = builder.protocolName;
        this.protocolUrl = builder.protocolUrl;
        this.secondProtocolName = builder.secondProtocolName;
        this.secondProtocolUrl = builder.secondProtocolUrl;
        this.thirdProtocolName = builder.thirdProtocolName;
        this.thirdProtocolUrl = builder.thirdProtocolUrl;
        this.fourthProtocolName = builder.fourthProtocolName;
        this.fourthProtocolUrl = builder.fourthProtocolUrl;
        this.privacyColor = builder.privacyColor;
        this.privacyOtherTextColor = builder.privacyOtherTextColor;
        this.loginButtonWidth = builder.loginButtonWidth;
        this.loginButtonHight = builder.loginButtonHight;

        this.isProtocolSeleted = builder.isProtocolSelected;
        this.statusBarBgColor = builder.statusBarBgColor;
        this.statusBarTextColor = builder.statusBarTextColor;
        // navColorBgColor is taken from privacyNavBgColor, the same source used for
        // privacyNavBgColor further down. Since neither has a setter here, getNavColorBgColor and
        // getPrivacyNavBgColor always return the same value.
        this.navColorBgColor = builder.privacyNavBgColor;
        this.numberColor = builder.numberColor;
        this.ouathStateTextColor = builder.ouathStateTextColor;
        this.numberSize = builder.numberSize;
        this.numberOffsetX = builder.numberOffsetX;
        this.numFieldOffsetY = builder.numFieldOffsetY;
        this.privacyNavTextColor = builder.privacyNavTextColor;
        this.logBtnOffsetY_B = builder.logBtnOffsetY_B;
        this.logBtnOffsetY = builder.logBtnOffsetY;
        this.privacyOffsetY = builder.privacyOffsetY;
        this.privacyOffsetY_B = builder.privacyOffsetY_B;

        this.privacyMarginLeft = builder.privacyMarginLeft;
        this.privacyMarginRight = builder.privacyMarginRight;
        this.privacyTextSize = builder.privacyTextSize;
        this.clauseBaseColor = builder.clauseBaseColor;
        this.clauseColor = builder.clauseColor;
        this.isGravityCenter = builder.isGravityCenter;
        this.numFieldOffsetY_B = builder.numFieldOffsetY_B;
        this.privacyNavTextSize = builder.privacyNavTextSize;
        this.privacyNavClauseLayoutResID = builder.privacyNavClauseLayoutResID;
        this.privacyNavBgColor = builder.privacyNavBgColor;
        this.authPageActIn_authPagein = builder.authPageActIn_authPagein;
        this.authPageActIn_lastPageOut = builder.authPageActIn_lastPageOut;
        this.authPageActOut_authPageOut = builder.authPageActOut_authPageOut;
        this.authPageActOut_nextPagein = builder.authPageActOut_nextPagein;
        this.contentView = builder.contentView;
        this.authPageWindowMode = builder.authPageWindowMode;
        this.authPageWindowWith = builder.authPageWindowWith;
        this.authPageWindowHight = builder.authPageWindowHight;
        this.authPageWindowOffsetX = builder.authPageWindowOffsetX;
        this.authPageWindowOffsetY = builder.authPageWindowOffsetY;
        this.authPageWindowThemeId = builder.authPageWindowThemeId;
        this.authPageWindowBottom = builder.authPageWindowBottom;
        this.logBtnMarginLeft = builder.logBtnMarginLeft;
        this.logBtnMarginRight = builder.logBtnMarginRight;
        this.checkBoxLocation = builder.checkBoxLocation;

        this.checkBoxImageWidth = builder.checkBoxImageWidth;
        this.checkBoxImageheight = builder.checkBoxImageheight;
        this.isAutoClosAuthPage = builder.isAutoClosAuthPage;
        this.loginBtnTextSize = builder.loginBtnTextSize;
        this.loginbtnTextBold = builder.loginbtnTextBold;
        this.privacyContentText = builder.privacyContentText;
        this.numberBold = builder.numberBold;
        this.fitsSystemWindows = builder.fitsSystemWindows;
        this.checkTipText = builder.checkTipText;
        this.authuncheckway = builder.authuncheckway;
        this.mCheckboxCheckedChangelistener = builder.mCheckboxCheckedChangelistener;

        this.mAuthLoginClickListener = builder.authLoginClickListener;
        this.mAuthPageInListener = builder.authPageInListener;
        this.mCheckboxUnCheckedClickListener = builder.checkboxUnCheckedClickListener;
        this.mUnCheckDialogAuthLoginListener = builder.unCheckDialogAuthLoginListener;
        this.mPressBackListener = builder.pressBackListener;
        this.bottomNavigationHidden = builder.bottomNavigationHidden;

        // These replace the -1 field initializers with the builder's values, so a builder that
        // never set them yields 0 here. The instance setters below can still overwrite both.
        this.privacyTheme = builder.privacyTheme;
        this.clauseStatusColor = builder.clauseStatusColor;

    }

    public int getAppLanguageType() {
        return appLanguageType;
    }

    public AuthLoginClickListener getAuthLoginClickListener() {
        return mAuthLoginClickListener;
    }

    public String getAuthPageActIn_authPagein() {
        return authPageActIn_authPagein;
    }

    public String getAuthPageActIn_lastPageOut() {
        return authPageActIn_lastPageOut;
    }

    public String getAuthPageActOut_authPageOut() {
        return authPageActOut_authPageOut;
    }

    public String getAuthPageActOut_nextPagein() {
        return authPageActOut_nextPagein;
    }

    public int getAuthPageWindowBottom() {
        return authPageWindowBottom;
    }

    public int getAuthPageWindowHight() {
        return authPageWindowHight;
    }

    /**
     * Boolean flag from Builder.setAuthPageWindowMode, exposed through a get-prefixed getter;
     * false by default.
     */
    public boolean getAuthPageWindowMode() {
        return authPageWindowMode;
    }

    public int getAuthPageWindowOffsetX() {
        return authPageWindowOffsetX;
    }

    public int getAuthPageWindowOffsetY() {
        return authPageWindowOffsetY;
    }

    public int getAuthPageWindowThemeId() {
        return authPageWindowThemeId;
    }

    public int getAuthPageWindowWith() {
        return authPageWindowWith;
    }

    /**
     * Returns the back-button flag from Builder.setBackButton or setWindowBackButtonWroks; false
     * by default.
     */
    public boolean getBackButton() {
        return isWindowBackButtonWorks;
    }

    public boolean getBottomNavigationHidden() {
        return bottomNavigationHidden;
    }

    public int getCheckBoxImageHeight() {
        return checkBoxImageheight;
    }

    public int getCheckBoxImageWidth() {
        return checkBoxImageWidth;
    }

    public int getCheckBoxLocation() {
        return checkBoxLocation;
    }

    public String getCheckTipText() {
        return checkTipText;
    }

    public CheckboxCheckedChangeListener getCheckboxCheckedChangeListener() {
        return mCheckboxCheckedChangelistener;
    }

    public CheckboxUnCheckedClickListener getCheckboxUnCheckedClickListener() {
        return mCheckboxUnCheckedClickListener;
    }

    public void getCheckedChangeListener() {
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public int getClauseStatusColor() {
        return clauseStatusColor;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean getFitsSystemWindows() {
        return fitsSystemWindows;
    }

    public String getFourthProtocolName() {
        return fourthProtocolName;
    }

    public String getFourthProtocolUrl() {
        return fourthProtocolUrl;
    }

    public int getLogBtnMarginLeft() {
        return logBtnMarginLeft;
    }

    public int getLogBtnMarginRight() {
        return logBtnMarginRight;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    public int getLoginBtnBg() {
        return loginBtnBg;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getLoginButtonHight() {
        return loginButtonHight;
    }

    public int getLoginButtonWidth() {
        return loginButtonWidth;
    }

    public int getNavColorBgColor() {
        return navColorBgColor;
    }

    /**
     * Returns what Builder.setNumberOffsetY stored, or -1 when it was never called.
     */
    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    /**
     * The _B counterpart of getNumFieldOffsetY, also -1 when Builder.setNumFieldOffsetY_B was
     * never called.
     */
    public int getNumFieldOffsetY_B() {
        return numFieldOffsetY_B;
    }

    public boolean getNumberBold() {
        return numberBold;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberOffsetX() {
        return numberOffsetX;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getOuathStateTextColor() {
        return ouathStateTextColor;
    }

    public PressBackListener getPressBackListener() {
        return mPressBackListener;
    }

    public String getPrivacyAnimation() {
        return isPrivacyAnimation;
    }

    public boolean getPrivacyAnimationBoolean() {
        return privacyAnimationBoolean;
    }

    public boolean getPrivacyBookSymbol() {
        return privacyBookSymbol;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }

    /**
     * An empty string unless Builder.setPrivacyContentText or a direct write to the builder's
     * public field changed it.
     */
    public String getPrivacyContentText() {
        return privacyContentText;
    }

    public int getPrivacyMarginLeft() {
        return privacyMarginLeft;
    }

    public int getPrivacyMarginRight() {
        return privacyMarginRight;
    }

    public int getPrivacyNavBgColor() {
        return privacyNavBgColor;
    }

    public int getPrivacyNavClauseLayoutResID() {
        return privacyNavClauseLayoutResID;
    }

    public int getPrivacyNavTextColor() {
        return privacyNavTextColor;
    }

    public int getPrivacyNavTextSize() {
        return privacyNavTextSize;
    }

    /**
     * -1 unless Builder.setPrivacyOffsetY was called; the _B getter below behaves the same with
     * setPrivacyOffsetY_B.
     */
    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    public int getPrivacyOtherTextColor() {
        return privacyOtherTextColor;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getPrivacyTheme() {
        return privacyTheme;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getSecondProtocolName() {
        return secondProtocolName;
    }

    public String getSecondProtocolUrl() {
        return secondProtocolUrl;
    }

    public int getStatusBarBgColor() {
        return statusBarBgColor;
    }

    public boolean getStatusBarTextColor() {
        return statusBarTextColor;
    }

    public String getSwitchText() {
        return switchText;
    }

    public int getSwitchTextColor() {
        return switchTextColor;
    }

    public String getThirdProtocolName() {
        return thirdProtocolName;
    }

    public String getThirdProtocolUrl() {
        return thirdProtocolUrl;
    }

    public UnCheckDialogAuthLoginListener getUnCheckDialogAuthLoginListener() {
        return mUnCheckDialogAuthLoginListener;
    }

    /**
     * Returns AuthConstants.AUTHUNCHECKWAY_SHAKE unless Builder.setUnCheckWay or a direct write to
     * the builder's public field replaced it; null is passed through as given.
     */
    public String getUnCheckedWay() {
        return authuncheckway;
    }

    public boolean isAutoClosAuthPage() {
        return isAutoClosAuthPage;
    }

    public boolean isGravityCenter() {
        return isGravityCenter;
    }

    public boolean isLoginbtnTextBold() {
        return loginbtnTextBold;
    }

    /**
     * False unless Builder.setProtocolSelected(true) was called; the builder spells its field
     * isProtocolSelected.
     */
    public boolean isProtocolSeleted() {
        return isProtocolSeleted;
    }

    /**
     * Reads switchIsHide, which is declared further down but is still assigned in the constructor
     * like the other fields.
     */
    public boolean isSwitchIsHide() {
        return switchIsHide;
    }

    /**
     * Can be changed after build(), unlike most settings; the write affects only this instance,
     * not the builder or other configs built from it.
     */
    public void setBottomNavigationHidden(boolean bottomNavigationHidden) {
        this.bottomNavigationHidden = bottomNavigationHidden;
    }

    /**
     * Overwrites the value copied from the builder, including its default of 0, on this instance
     * only.
     */
    public void setClauseStatusColor(int clauseStatusColor) {
        this.clauseStatusColor = clauseStatusColor;
    }

    /**
     * Also changeable after build(); it replaces whatever theme value the builder supplied, 0 by
     * default.
     */
    public void setPrivacyTheme(int privacyTheme) {
        this.privacyTheme = privacyTheme;
    }

    /**
     * Declared after the methods; Java does not care about field order here, since the constructor
     * assigns it explicitly.
     */
    private boolean switchIsHide;

    /**
     * Replaces the page-in listener copied from Builder.setAuthLoginPageInListener; passing null
     * clears it on this instance.
     */
    public void setmAuthPageInListener(AuthPageInListener mAuthPageInListener) {
        this.mAuthPageInListener = mAuthPageInListener;
    }

    public AuthPageInListener getmAuthPageInListener() {
        return mAuthPageInListener;
    }

    /**
     * Mutable collector of settings that is not used up by build(). One builder can therefore
     * produce several configs, each a snapshot of the builder at that call. Each setter returns
     * this, so calls can be chained in any order; a later call to the same setter simply wins.
     */
    public static class Builder {
        public int appLanguageType;
        private boolean privacyAnimationBoolean;
        /**
         * Defaults to true, so this flag stays on unless setPrivacyBookSymbol(false) is called or
         * the public field is written.
         */
        public boolean privacyBookSymbol = true;
        public String authuncheckway = AuthConstants.AUTHUNCHECKWAY_SHAKE;
        /**
         * Defaults to false; three methods touch it: the chained setBackButton and the plain
         * getter and void setter just below.
         */
        private boolean isWindowBackButtonWroks;
        public boolean numberBold;
        private CheckboxCheckedChangeListener mCheckboxCheckedChangelistener;

        /**
         * The getter and void setter here cannot be chained, unlike setBackButton, which writes
         * the same field and returns the builder.
         */
        public boolean isWindowBackButtonWroks() {
            return isWindowBackButtonWroks;
        }

        public void setWindowBackButtonWroks(boolean isWindowBackButtonWroks) {
            this.isWindowBackButtonWroks = isWindowBackButtonWroks;
        }

        private AuthLoginClickListener authLoginClickListener;
        private AuthPageInListener authPageInListener;
        private CheckboxUnCheckedClickListener checkboxUnCheckedClickListener;
        private UnCheckDialogAuthLoginListener unCheckDialogAuthLoginListener;

        private PressBackListener pressBackListener;
        private View contentView;

        /**
         * Window-mode values default to false and 0. They are public, so they can be written
         * directly as well as through the setAuthPageWindow setters, with no range checks either
         * way.
         */
        public boolean bottomNavigationHidden = false;
        public int authPageWindowThemeId;
        public int authPageWindowOffsetY;
        public int authPageWindowOffsetX;
        public int authPageWindowHight;
        public int authPageWindowWith;
        public boolean authPageWindowMode;
        public int authPageWindowBottom;

        /**
         * Public, so they can be set directly as well as through setAuthPageActOut. The two ActIn
         * fields below are private and can only be set through setAuthPageActIn.
         */
        public String authPageActOut_nextPagein;
        public String authPageActOut_authPageOut;

        private String authPageActIn_lastPageOut;
        private String authPageActIn_authPagein;
        public boolean loginbtnTextBold;
        private boolean fitsSystemWindows;
        /**
         * No initializer, so 0 unless set. This 0 is what the config receives in place of its own
         * -1 initializer.
         */
        public int clauseStatusColor;

        public Builder setClauseStatusColor(int color) {
            this.clauseStatusColor = color;
            return this;
        }

        /**
         * Same as clauseStatusColor: 0 by default, and it replaces the config's -1 initializer at
         * build().
         */
        public int privacyTheme;

        public Builder setPrivacyTheme(int theme) {
            this.privacyTheme = theme;
            return this;
        }

        // ================================== 掩码
        public Builder setNumberOffsetY(int numFieldOffsetY) {
            this.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        // 登录按钮
        public int loginBtnTextSize = 15;
        /**
         * Defaults: login button text size 15 on the line above, and -1 for both vertical offsets,
         * the same default the config fields use.
         */
        private int logBtnOffsetY_B = -1;
        private int logBtnOffsetY = -1;
        public boolean isAutoClosAuthPage;

        /**
         * Stores its argument as logBtnOffsetY_B with no range check; any int, including -1, is
         * kept as given.
         */
        public Builder setLogBtnOffsetY_B(int xOffset) {
            this.logBtnOffsetY_B = xOffset;
            return this;
        }

        public Builder setLogBtnOffsetY(int xOffset) {
            this.logBtnOffsetY = xOffset;
            return this;
        }

        /**
         * Left and right button margins both default to 30 and are stored without checks.
         */
        public Builder setLogBtnMarginLeft(int margin) {
            this.logBtnMarginLeft = margin;
            return this;
        }

        public Builder setLogBtnMarginRight(int margin) {
            this.logBtnMarginRight = margin;
            return this;
        }

        // checkBoxImage
        public int checkBoxLocation = 0;
        /**
         * The checkbox image defaults to 13 wide by 13 high, and its location, on the line above,
         * to 0; the setters and public fields store any int.
         */
        public int checkBoxImageWidth = 13;
        public int checkBoxImageheight = 13;

        public Builder setCheckBoxImageWidth(int checkBoxImageWidth) {
            this.checkBoxImageWidth = checkBoxImageWidth;
            return this;
        }

        public Builder setCheckBoxImageheight(int checkBoxImageheight) {
            this.checkBoxImageheight = checkBoxImageheight;
            return this;
        }

        /**
         * Creates a new config on every call by copying the builder's current fields. Calling it
         * twice gives two independent instances that share only the View and listener objects.
         */
        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }

        /**
         * Text and switch colors default to Color.WHITE, protocol selection and switch hiding to
         * false, and privacy text size to 12.
         */
        private int loginBtnTextColor = Color.WHITE;
        private int switchTextColor = Color.WHITE;
        private boolean isProtocolSelected = false;
        private boolean switchIsHide = false;
        private String switchText = "其他登录方式";
        private int privacyTextSize = 12;

        // 默认协议提示为空
        public String privacyContentText = "";
        /**
         * With these empty defaults, the first three protocol name and URL getters return ""
         * rather than null when their setters were never called.
         */
        private String protocolName = "";
        private String protocolUrl = "";
        private String secondProtocolName = "";
        private String secondProtocolUrl = "";
        private String thirdProtocolName = "";
        private String thirdProtocolUrl = "";
        /**
         * No initializer, so both are null by default, unlike the three pairs above;
         * getFourthProtocolName and getFourthProtocolUrl return null until setFourthProtocol is
         * called.
         */
        private String fourthProtocolName;
        private String fourthProtocolUrl;
        /**
         * These colors are ARGB ints in the form android.graphics.Color uses. privacyColor and
         * clauseColor share one default value, as do privacyOtherTextColor and clauseBaseColor.
         */
        private int privacyColor = 0xff0085d0;
        private int privacyOtherTextColor = 0xff666666;
        private int ouathStateTextColor = 0xff000000;
        /**
         * Default check tip text; the field is public, so it can be replaced directly or by
         * setCheckTipText.
         */
        public String checkTipText = "请勾选同意服务条款";

        private int numberColor = 0xff000000;
        private int numberSize = 20;
        private int numberOffsetX = 0;
        private int statusBarBgColor = Color.WHITE;
        private boolean statusBarTextColor = true;
        /**
         * Both number offsets default to -1, matching the config fields, so the config reports -1
         * when neither setter was called.
         */
        private int numFieldOffsetY = -1;
        private int numFieldOffsetY_B = -1;
        /**
         * Privacy margins default to 20 on the left and 30 on the right.
         */
        private int privacyMarginLeft = 20;
        private int privacyMarginRight = 30;
        private int logBtnMarginLeft = 30;
        private int logBtnMarginRight = 30;
        private int clauseColor = 0xFF0085D0;
        private int clauseBaseColor = 0xFF666666;
        private boolean isGravityCenter = false;
        private int privacyOffsetY = -1;
        private int privacyOffsetY_B = -1;
        private int privacyNavTextSize = 15;
        private int privacyNavTextColor = Color.BLACK;
        private int privacyNavBgColor = Color.WHITE;
        private int privacyNavClauseLayoutResID = Color.BLACK;
        private String loginBtnText = "本机号码一键登录";
        /**
         * Default login button background, a drawable resource id from this library's R class;
         * setLoginBtnBg replaces it with any int.
         */
        private int loginBtnBg = R.drawable.umcsdk_login_btn_bg;
        /**
         * The button defaults to 250 wide by 25 high; setLoginBtnWidth and setLoginBtnHight
         * replace each value on its own.
         */
        private int loginButtonWidth = 250;
        private int loginButtonHight = 25;

        public Builder setLoginBtnTextBold(boolean textBold) {
            this.loginbtnTextBold = textBold;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            this.fitsSystemWindows = fitsSystemWindows;
            return this;
        }

        public Builder setCheckTipText(String text) {
            this.checkTipText = text;
            return this;
        }

        public Builder setUnCheckWay(String authuncheckway) {
            this.authuncheckway = authuncheckway;
            return this;
        }

        public Builder setClauseColor(int color) {
            this.clauseColor = color;
            return this;
        }

        public Builder setClauseBaseColor(int color) {
            this.clauseBaseColor = color;
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            this.privacyMarginRight = margin;
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            this.privacyMarginLeft = margin;
            return this;
        }

        /**
         * Sets size and boldness together, so changing only the size still rewrites numberBold.
         * Example: after numberBold = true, setNumberSize(24, false) leaves size 24 and bold
         * false.
         */
        public Builder setNumberSize(int size, boolean bold) {
            this.numberSize = size;
            this.numberBold = bold;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumFieldOffsetY_B(int numFieldOffsetY_B) {
            this.numFieldOffsetY_B = numFieldOffsetY_B;
            return this;
        }

        /**
         * Stores the type as given; no set of valid values is checked here.
         */
        public Builder setAppLanguageType(int type) {
            this.appLanguageType = type;
            return this;
        }

        public Builder setIsGravityCenter(boolean isGravityCenter) {
            this.isGravityCenter = isGravityCenter;
            return this;
        }

        public Builder setSwitchIsHide(boolean switchIsHide) {
            this.switchIsHide = switchIsHide;
            return this;
        }

        public Builder setBottomNavigationHidden(boolean bottomNavigationHidden) {
            this.bottomNavigationHidden = bottomNavigationHidden;
            return this;
        }

        public Builder setNumberOffsetX(int numberOffsetX) {
            this.numberOffsetX = numberOffsetX;
            return this;
        }

        public Builder setSwitchTextColor(int switchTextColor) {
            this.switchTextColor = switchTextColor;
            return this;
        }

        /**
         * Writes the same field as setWindowBackButtonWroks but returns the builder, so it can sit
         * in a call chain.
         */
        public Builder setBackButton(boolean button) {
            isWindowBackButtonWroks = button;
            return this;
        }

        /**
         * Sets the auto-close flag, which is also a public field defaulting to false.
         */
        public Builder setAutoClosAuthPage(boolean autoClose) {
            isAutoClosAuthPage = autoClose;
            return this;
        }

        public Builder setOuathStateTextColor(int color) {
            this.ouathStateTextColor = color;
            return this;
        }

        /**
         * The only setter for privacyNavClauseLayoutResID; the id is stored without any check that
         * it names a layout.
         */
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int id) {
            this.privacyNavClauseLayoutResID = id;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            this.loginBtnTextSize = size;
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            this.checkBoxLocation = location;
            return this;
        }

        /**
         * The value is copied into the config's isProtocolSeleted; false by default.
         */
        public Builder setProtocolSelected(boolean isProtocolSelected) {
            this.isProtocolSelected = isProtocolSelected;
            return this;
        }

        public Builder setPrivacyAnimationBoolean(boolean privacyAnimationBoolean) {
            this.privacyAnimationBoolean = privacyAnimationBoolean;
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean symbol) {
            this.privacyBookSymbol = symbol;
            return this;
        }

        public Builder setCheckboxUnCheckedClickListener(CheckboxUnCheckedClickListener checkboxUnCheckedClickListener) {
            this.checkboxUnCheckedClickListener = checkboxUnCheckedClickListener;
            return this;
        }

        public Builder setUncheckDialogAuthLoginListener(UnCheckDialogAuthLoginListener unCheckDialogAuthLoginListener) {
            this.unCheckDialogAuthLoginListener = unCheckDialogAuthLoginListener;
            return this;
        }

        public Builder setSwitchText(String text) {
            this.switchText = text;
            return this;
        }

        /**
         * Sets two values at once: the bar background color and the boolean the config exposes as
         * getStatusBarTextColor. Example: setStatusBar(Color.BLACK, false) stores Color.BLACK and
         * false, replacing the defaults of Color.WHITE and true.
         */
        public Builder setStatusBar(int statusBarBgColor, boolean statusBarTextColor) {
            this.statusBarBgColor = statusBarBgColor;
            this.statusBarTextColor = statusBarTextColor;

            return this;
        }

        public Builder setLoginBtnTextColor(int loginBtnTextColor) {
            this.loginBtnTextColor = loginBtnTextColor;
            return this;
        }

        public Builder setLoginBtnHight(int loginButtonHight) {
            this.loginButtonHight = loginButtonHight;
            return this;
        }

        public Builder setLoginBtnWidth(int loginButtonWidth) {
            this.loginButtonWidth = loginButtonWidth;
            return this;
        }

        /**
         * Stored as authPageInListener and copied to the config, where setmAuthPageInListener can
         * still replace it after build().
         */
        public Builder setAuthLoginPageInListener(AuthPageInListener authPageInListener) {
            this.authPageInListener = authPageInListener;
            return this;
        }

        /**
         * The listener is copied into the config as a reference, so the config holds the same
         * object that was passed here.
         */
        public Builder setOnCheckboxCheckedChange(CheckboxCheckedChangeListener checkedChange) {
            this.mCheckboxCheckedChangelistener = checkedChange;
            return this;
        }

        public Builder setPrivacyOffsetY(int xOffset) {
            this.privacyOffsetY = xOffset;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int xOffset) {
            this.privacyOffsetY_B = xOffset;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setOnPressBackListener(PressBackListener pressBackListener) {
            this.pressBackListener = pressBackListener;
            return this;
        }

        public Builder setLoginBtnText(String loginBtnText) {
            this.loginBtnText = loginBtnText;
            return this;
        }

        public Builder setLoginBtnBg(int loginBtnBg) {
            this.loginBtnBg = loginBtnBg;
            return this;
        }

        public Builder setAuthLoginClickListener(AuthLoginClickListener authLoginClickListener) {
            this.authLoginClickListener = authLoginClickListener;
            return this;
        }

        /**
         * Keeps a reference to the caller's View. Every config built from this builder afterwards
         * holds that same View, so building twice shares one view between the configs.
         */
        public Builder setAuthContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Sets only the flag; the size, offset, theme and bottom setters below store their values
         * whether or not this flag is true.
         */
        public Builder setAuthPageWindowMode(boolean authPageWindowMode) {
            this.authPageWindowMode = authPageWindowMode;
            return this;
        }

        public Builder setAuthPageWindowWith(int width) {
            this.authPageWindowWith = width;
            return this;
        }

        public Builder setAuthPageWindowOffsetX(int x) {
            this.authPageWindowOffsetX = x;
            return this;
        }

        public Builder setAuthPageWindowOffsetY(int y) {
            this.authPageWindowOffsetY = y;
            return this;

        }

        public Builder setAuthPageWindowBottom(int b) {
            this.authPageWindowBottom = b;
            return this;
        }

        public Builder setAuthPageWindowThemeId(int themId) {
            this.authPageWindowThemeId = themId;
            return this;
        }

        public Builder setAuthPageWindowHight(int hight) {
            this.authPageWindowHight = hight;
            return this;
        }

        public Builder setPrivacyNavBgColor(int privacyNavBgColor) {
            this.privacyNavBgColor = privacyNavBgColor;
            return this;
        }

        /**
         * The argument order differs from the assignment order. in goes to
         * authPageActIn_authPagein and out to authPageActIn_lastPageOut, so setAuthPageActIn("a",
         * "b") stores "a" in the authPagein field and "b" in the lastPageOut field.
         */
        public Builder setAuthPageActIn(String in, String out) {
            this.authPageActIn_lastPageOut = out;
            this.authPageActIn_authPagein = in;
            return this;
        }

        /**
         * Same in, out order: setAuthPageActOut("c", "d") stores "c" in authPageActOut_nextPagein
         * and "d" in authPageActOut_authPageOut.
         */
        public Builder setAuthPageActOut(String in, String out) {
            this.authPageActOut_authPageOut = out;
            this.authPageActOut_nextPagein = in;
            return this;
        }


        /**
         * Name and URL are always set as a pair, so changing one means restating the other. null
         * is accepted for either and replaces the empty-string default.
         */
        public Builder setSecondProtocol(String secondProtocolName, String secondProtocolUrl) {
            this.secondProtocolName = secondProtocolName;
            this.secondProtocolUrl = secondProtocolUrl;
            return this;
        }
        /**
         * The first argument sets privacyColor and the second privacyOtherTextColor; both are
         * overwritten on every call.
         */
        public Builder setPrivacyColor(int privacyColor, int privacyOtherTextColor) {
            this.privacyColor = privacyColor;
            this.privacyOtherTextColor = privacyOtherTextColor;
            return this;
        }

        /**
         * The first protocol pair; like the second and third, passing null here replaces the
         * empty-string default with null.
         */
        public Builder setProtocol(String protocolName, String protocolUrl) {
            this.protocolName = protocolName;
            this.protocolUrl = protocolUrl;
            return this;
        }

        public Builder setThirdProtocol(String thirdProtocolName, String thirdProtocolUrl) {
            this.thirdProtocolName = thirdProtocolName;
            this.thirdProtocolUrl = thirdProtocolUrl;
            return this;
        }

        /**
         * The only setter that gives the fourth pair a non-null value, since both fields start as
         * null.
         */
        public Builder setFourthProtocol(String fourthProtocolName, String fourthProtocolUrl) {
            this.fourthProtocolName = fourthProtocolName;
            this.fourthProtocolUrl = fourthProtocolUrl;
            return this;
        }

        /**
         * Replaces the empty default; the field is also public and can be assigned directly
         * without this setter.
         */
        public Builder setPrivacyContentText(String privacyContentText) {
            this.privacyContentText = privacyContentText;
            return this;
        }


        /**
         * Navigation bar text color defaults to Color.BLACK and its size to 15; both setters store
         * values without range checks.
         */
        public Builder setPrivacyNavTextColor(int privacyNavTextColor) {
            this.privacyNavTextColor = privacyNavTextColor;
            return this;
        }

        public Builder setPrivacyNavTextSize(int privacyNavTextSize) {
            this.privacyNavTextSize = privacyNavTextSize;
            return this;
        }
    }


}
