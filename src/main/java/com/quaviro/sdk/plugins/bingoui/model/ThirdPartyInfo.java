/*
 * Holds third-party service settings: an app append version string, an int game mode, and thirteen
 * String ids and keys for ad, analytics, login and platform services. Every field has a plain
 * getter and setter with no checks, so null and empty values pass through unchanged. String
 * constants spell out each property name, and toString prints all fifteen fields in one line.
 */
package com.quaviro.sdk.plugins.bingoui.model;

public class ThirdPartyInfo {

    private String appAppendVersion;  // app append version
    /**
     * A primitive int, so it reads 0 until setGameMode is called; unlike the String fields it can
     * never be null.
     */
    private int gameMode;


    /**
     * Each constant's value is the exact name of its field and of the property behind its getter
     * and setter; for example GAMEMODE is "gameMode", matching getGameMode and setGameMode.
     * Renaming a field without its constant makes the two disagree, and the compiler will not
     * catch it.
     */
    public static final String APP_APPEND_VERSION = "appAppendVersion";
    public static final String GAMEMODE = "gameMode";

    /**
     * Constants for the thirteen service fields below, listed in the same order as those field
     * declarations. They are plain strings, not tied to the fields by the compiler.
     */
    public static final String ADAPPID="adAppId";
    public static final String ADAPPKEY="adAppKey";
    public static final String APPIDWX="appIdWX";
    public static final String APPIDTT="appIdTT";
    public static final String APPIDBUGLY="appIdBugly";
    public static final String TAPTAPCLIENTID="taptapClientId";
    public static final String TAPTAPCLIENTTOKENID="taptapClientTokenId";
    public static final String GRAVITYAPPID="gravityAppId";
    public static final String GRAVITYACCESSTOKEN="gravityAccessToken";
    public static final String GRAVITYAESKEY="gravityAesKey";
    public static final String SHANYANOAUTHAPPID="shanyanOauthAppId";
    public static final String RANGERSAPPID="rangersAppId";
    public static final String TTGAMEAPPID="ttGameAppId";

    /**
     * All service ids and keys start null and stay null until their setter runs. The setters
     * accept null or empty strings as given, so callers must check values before use.
     */
    private String adAppId;
    private String adAppKey;
    private String appIdWX;
    private String appIdTT;
    private String appIdBugly;
    private String taptapClientId;
    private String taptapClientTokenId;
    private String gravityAppId;        // 重力参数
    private String gravityAccessToken;  // 重力参数
    private String gravityAesKey;       // 重力参数
    private String shanyanOauthAppId;   // 闪验登录参数
    private String rangersAppId;        // 火山参数
    private String ttGameAppId;         // 抖音小游戏参数


    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }

    public String getAppAppendVersion() {
        return appAppendVersion;
    }

    public String getAppIdBugly() {
        return appIdBugly;
    }

    public String getAppIdTT() {
        return appIdTT;
    }

    public String getAppIdWX() {
        return appIdWX;
    }

    public int getGameMode() {
        return gameMode;
    }

    public String getGravityAccessToken() {
        return gravityAccessToken;
    }

    public String getGravityAesKey() {
        return gravityAesKey;
    }

    public String getGravityAppId() {
        return gravityAppId;
    }

    public String getRangersAppId() {
        return rangersAppId;
    }

    public String getShanyanOauthAppId() {
        return shanyanOauthAppId;
    }

    public String getTaptapClientId() {
        return taptapClientId;
    }

    public String getTaptapClientTokenId() {
        return taptapClientTokenId;
    }

    public String getTtGameAppId() {
        return ttGameAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdAppKey(String adAppKey) {
        this.adAppKey = adAppKey;
    }

    public void setAppAppendVersion(String appAppendVersion) {
        this.appAppendVersion = appAppendVersion;
    }

    public void setAppIdBugly(String appIdBugly) {
        this.appIdBugly = appIdBugly;
    }

    public void setAppIdTT(String appIdTT) {
        this.appIdTT = appIdTT;
    }

    public void setAppIdWX(String appIdWX) {
        this.appIdWX = appIdWX;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setGravityAccessToken(String gravityAccessToken) {
        this.gravityAccessToken = gravityAccessToken;
    }

    public void setGravityAesKey(String gravityAesKey) {
        this.gravityAesKey = gravityAesKey;
    }

    public void setGravityAppId(String gravityAppId) {
        this.gravityAppId = gravityAppId;
    }

    public void setRangersAppId(String rangersAppId) {
        this.rangersAppId = rangersAppId;
    }

    public void setShanyanOauthAppId(String shanyanOauthAppId) {
        this.shanyanOauthAppId = shanyanOauthAppId;
    }

    public void setTaptapClientId(String taptapClientId) {
        this.taptapClientId = taptapClientId;
    }

    public void setTaptapClientTokenId(String taptapClientTokenId) {
        this.taptapClientTokenId = taptapClientTokenId;
    }

    public void setTtGameAppId(String ttGameAppId) {
        this.ttGameAppId = ttGameAppId;
    }

    /**
     * Each String value is wrapped in single quotes even when null, so an unset adAppId prints as
     * adAppId='null', the same as the literal text "null". The printing order differs from the
     * declaration order: shanyanOauthAppId comes right after appIdBugly. Token and key values
     * appear exactly as stored.
     */
    @Override
    public String toString() {
        return "ThirdPartyInfo{" +
                "appAppendVersion='" + appAppendVersion + '\'' +
                ", gameMode=" + gameMode +
                ", adAppId='" + adAppId + '\'' +
                ", adAppKey='" + adAppKey + '\'' +
                ", appIdWX='" + appIdWX + '\'' +
                ", appIdTT='" + appIdTT + '\'' +
                ", appIdBugly='" + appIdBugly + '\'' +
                ", shanyanOauthAppId='" + shanyanOauthAppId + '\'' +
                ", taptapClientId='" + taptapClientId + '\'' +
                ", taptapClientTokenId='" + taptapClientTokenId + '\'' +
                ", gravityAppId='" + gravityAppId + '\'' +
                ", gravityAccessToken='" + gravityAccessToken + '\'' +
                ", gravityAesKey='" + gravityAesKey + '\'' +
                ", rangersAppId='" + rangersAppId + '\'' +
                ", ttGameAppId='" + ttGameAppId + '\'' +
                '}';
    }

}
