/*
 * Provides a lazily created singleton that answers device, locale, install and launch questions,
 * caching most answers in fields after the first lookup. init must run before most getters,
 * because they read the stored activity for content resolver, preferences and package manager
 * access. init also records how the app was launched and fills the third-party configuration once
 * from plugin parameters. Device id, game device id and install time are saved in
 * SharedPreferences, so they survive restarts. Creating a new game device id is what marks a new
 * install.
 */
package com.quaviro.androidlibs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaviro.sdk.plugins.bingoui.model.ThirdPartyInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

/**
 * This class uses as a short cache for native information
 */
public class NativeInfo {
    /**
     * Classifies the launching intent's action as set by setStartType; getValue gives the integer
     * codes 0 to 3 in declaration order.
     */
    public enum StartAppType {
        START_APP_MAIN(0),
        START_APP_VIEW(1),
        START_APP_SEND(2),
        START_APP_OTHER(3);

        private final int value;
        StartAppType(int para){
            this.value = para;
        }

        public int getValue() {
            return value;
        }
    }

    private static final String LOACL_DEVICE_ID = "user_device_id";
    /**
     * Shared instance returned by getInstance, created on its first call.
     */
    private static NativeInfo Ins = null;

    /**
     * Cached result of isHarmonyOS; null means the check has not run yet.
     */
    public Boolean isHarmonyOS;
    protected Activity mAct;
    protected String sFixedCountry = null;
    protected String sdkLanguage = null;
    protected String mDeviceId = null;
    protected String mGameDeviceId = null;
    protected boolean mIsNewInstall = false;
    /**
     * -1 marks the install time as not loaded; getInstallTime uses the same sentinel for a missing
     * saved value.
     */
    protected long mInstallTime = -1;
    protected String mMac = null;
    protected String mAndroidId = null;
    protected StartAppType startAppType = StartAppType.START_APP_MAIN;
    public ThirdPartyInfo thirdPartyInfo = null;

    public static NativeInfo getInstance() {
        if (Ins == null)
            Ins = new NativeInfo();
        return Ins;
    }

    private String getLocalUUID() {
        UUID uuid = UUID.randomUUID();
        // Dropping the dashes leaves the 32 hex characters of a random UUID.
        return uuid.toString().replace("-", "");
    }

    public String getAndroidId() {
        if (null != mAndroidId)
            return mAndroidId;
        // A null result is stored too, and the null check above then makes the next call query
        // again.
        mAndroidId = Settings.Secure.getString(getInstance().mAct.getContentResolver(), Settings.Secure.ANDROID_ID);
        return mAndroidId;
    }

    public String getBrand() {
        return android.os.Build.BRAND;
    }

    public String getCountry() {
        String realCountry = Locale.getDefault().getCountry();
        // A non-empty sFixedCountry overrides the locale country; null or empty falls back to
        // Locale.getDefault().
        if (sFixedCountry != null && sFixedCountry.length() > 0) {
            realCountry = sFixedCountry;
        }
        return realCountry;
    }

    public String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getCurrentLanguageCode() {
        // Locale.toString joins language and country, for example en_US, whereas
        // getCurrentLanguage gives just en.
        return Locale.getDefault().toString();
    }

    /**
     * The lookup order is the in-memory value, then the saved preference, then a freshly generated
     * id, which is saved so later calls and later launches keep it.
     */
    public String getDeviceId() {
        if (mDeviceId != null) {
            return mDeviceId;
        }

        SharedPreferences deviceIdPrefs = mAct.getSharedPreferences(LOACL_DEVICE_ID, Context.MODE_PRIVATE);
        String localDeviceId = deviceIdPrefs.getString(LOACL_DEVICE_ID, null);
        // An empty saved string counts as missing, so a new id is generated and overwrites it.
        if (!TextUtils.isEmpty(localDeviceId)) {
            mDeviceId = localDeviceId;
            return mDeviceId;
        }

        // Each Build field contributes the last digit of its length, so sRand is the prefix
        // followed by 13 digits; for example, a MODEL of length 12 contributes 2.
        String sRand = "bingo"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        mDeviceId = Settings.Secure.getString(mAct.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (mDeviceId == null)
            mDeviceId = "";
        // ANDROID_ID values longer than 100 characters are cut to their first 99 before the other
        // parts are appended.
        if (mDeviceId.length() > 100) {
            mDeviceId = mDeviceId.substring(0, 99);
        }
        // The random UUID and current time make each generated input distinct, so clearing the
        // saved preference yields a different id.
        mDeviceId += sRand + getLocalUUID() + System.currentTimeMillis();
        // Hashing gives a fixed 32-character hex id whatever the input length.
        mDeviceId = toMD5(mDeviceId);
        deviceIdPrefs.edit().putString(LOACL_DEVICE_ID, mDeviceId).apply();
        return mDeviceId;
    }

    public String getGameDeviceId() {
        if (mGameDeviceId != null)
            return mGameDeviceId;

        final SharedPreferences sf = mAct.getSharedPreferences("game_device_id", Context.MODE_PRIVATE);
        String sGameDeviceId = sf.getString("game_device_id", null);
        // Unlike getDeviceId, an empty saved string is accepted here, because only null counts as
        // missing.
        if (sGameDeviceId != null){
            mGameDeviceId = sGameDeviceId;
            return mGameDeviceId;
        }

        // Base-36 upper-case form of the current millisecond time: for example, 35 becomes Z and
        // 36 becomes 10.
        final String timePart = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
        mGameDeviceId = getDeviceId() + timePart;
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("game_device_id", mGameDeviceId);
        editor.apply();
        // Only this branch sets mIsNewInstall, so it is true only in the process that first
        // generated and saved the game id.
        mIsNewInstall = true;

        return mGameDeviceId;
    }

    @SuppressLint("MissingPermission")
    public String getIMEI() {

        return "";
    }

    public long getInstallTime() {
        if (mInstallTime != -1) {
            return mInstallTime;
        }

        final SharedPreferences sf = mAct.getSharedPreferences("game_install_time", Context.MODE_PRIVATE);
        long lInstallTime = sf.getLong("game_install_time", -1);
        if (lInstallTime != -1) {
            mInstallTime = lInstallTime;
            return mInstallTime;
        }

        // The first call on a fresh install records the current time; later calls and launches
        // read the saved value.
        mInstallTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = sf.edit();
        editor.putLong("game_install_time", mInstallTime);
        editor.apply();

        return mInstallTime;
    }

    public String getMacDefault(Context context) {
        if (context == null) {
            return "";
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failing getConnectionInfo is printed and treated as no info, which returns null, while
        // a null context returns an empty string instead.
        if (info == null) {
            return null;
        }
        return info.getMacAddress();
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public PackageManager getPackageManager() {
        return mAct.getPackageManager();
    }

    public String getPackageName() {
        return mAct.getPackageName();
    }

    public StartAppType getStartType() {
        return startAppType;
    }

    public String getSystemPlatform() {
        boolean isEmulator = EmutorUtils.isEmulator(mAct);
        if (isEmulator) {
            return "simulator";
        }
        return "android";
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public ThirdPartyInfo getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public int getVersionCode() {
        int versionCode = 0;
        PackageManager packageManager = this.mAct.getPackageManager();
        try {
            // If the package lookup throws NameNotFoundException, the default 0 is returned;
            // getVersionName likewise falls back to an empty string.
            versionCode = packageManager.getPackageInfo(mAct.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName() {
        String versionName = "";
        PackageManager packageManager = this.mAct.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(mAct.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void init(Activity act)
    {
        mAct = act;
        setStartType();

        // The null check makes the plugin parameters load once per instance even if init runs
        // again; missing string parameters become empty strings.
        if (thirdPartyInfo == null) {
            thirdPartyInfo = new ThirdPartyInfo();
            thirdPartyInfo.setGameMode(PluginHelper.getNumberParameter("gameMode").intValue());
            thirdPartyInfo.setAdAppId(PluginHelper.getStringParameter("adAppId", ""));
            thirdPartyInfo.setAdAppKey(PluginHelper.getStringParameter("adAppKey", ""));
            thirdPartyInfo.setAppIdBugly(PluginHelper.getStringParameter("appIdBugly", ""));
            thirdPartyInfo.setAppIdTT(PluginHelper.getStringParameter("appIdTT", ""));
            thirdPartyInfo.setAppIdWX(PluginHelper.getStringParameter("appIdWX", ""));

            thirdPartyInfo.setShanyanOauthAppId(PluginHelper.getStringParameter("shanyanOauthAppId", ""));
            thirdPartyInfo.setTaptapClientId(PluginHelper.getStringParameter("taptapClientId", ""));
            thirdPartyInfo.setTaptapClientTokenId(PluginHelper.getStringParameter("taptapClientTokenId", ""));

            thirdPartyInfo.setGravityAppId(PluginHelper.getStringParameter("gravityAppId", ""));
            thirdPartyInfo.setGravityAccessToken(PluginHelper.getStringParameter("gravityAccessToken", ""));
            thirdPartyInfo.setGravityAesKey(PluginHelper.getStringParameter("gravityAesKey", ""));

            thirdPartyInfo.setRangersAppId(PluginHelper.getStringParameter("rangersAppId", ""));
            thirdPartyInfo.setTtGameAppId(PluginHelper.getStringParameter("ttGameAppId", ""));

            thirdPartyInfo.toString();
        }
    }

    public boolean isDebugBuild() {
        boolean isDebug = false;
        try {
            // A set FLAG_DEBUGGABLE bit in the application flags means debuggable; any exception
            // leaves the result false.
            isDebug = (0 != (mAct.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {

        }

        return isDebug;
    }

    public boolean isFirstStart() {
        // A missing preference reads as true, and it stays true until setFirstStart writes false
        // to the same file and key.
        boolean result = mAct.getSharedPreferences("GAME_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true);
        return result;
    }

    public boolean isHarmonyOS() {
        if (isHarmonyOS == null) {
            try {
                // The vendor class is looked up by reflection; any Throwable, including a missing
                // class, caches false, so the lookup runs only once.
                Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
                Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                // Calling equals on the literal handles a null brand without throwing.
                isHarmonyOS = "harmony".equals(osBrand);
            } catch (Throwable e) {
                isHarmonyOS = false;
            }
        }

        return isHarmonyOS != null && isHarmonyOS;
    }

    public boolean isNewInstall() {
        // getGameDeviceId is called for its side effect: it sets mIsNewInstall when it has to
        // create the id.
        getGameDeviceId();
        getIMEI();

        return mIsNewInstall;
    }

    public void setFirstStart() {
        SharedPreferences gameSp = mAct.getSharedPreferences("GAME_FIRST_START", Context.MODE_PRIVATE);
        gameSp.edit().putBoolean("FIRST_START", false).apply();
    }

    public void setSDKLanguage(String langCode) {
        sdkLanguage = langCode;
        // The change runs on the UI thread and also replaces the default locale, so after
        // setSDKLanguage("en") getCurrentLanguage returns en and getCountry returns an empty
        // string unless sFixedCountry is set.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 应用内应用切换语言
                Locale locale = new Locale(langCode);
                Locale.setDefault(locale); //设置默认locale
                Resources resources = mAct.getResources();
                Configuration config = new Configuration(resources.getConfiguration());
                config.locale = locale;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        });
    }

    /**
     * ACTION_VIEW without data, or ACTION_SEND without EXTRA_TEXT, returns early and leaves
     * startAppType at its previous value, which is START_APP_MAIN on a fresh instance.
     */
    public void setStartType() {
        Intent intent = mAct.getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_MAIN.equals(action)) {
            startAppType = StartAppType.START_APP_MAIN;
        } else if (Intent.ACTION_VIEW.equals(action)) {
            if (intent.getData() == null) {
                return;
            }
            startAppType = StartAppType.START_APP_VIEW;
        } else if (Intent.ACTION_SEND.equals(action)) {
            String shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (shareText == null) {
                return;
            }
            startAppType = StartAppType.START_APP_SEND;
        } else {
            startAppType = StartAppType.START_APP_OTHER;
        }
    }

    /**
     * Reapplies the last language passed to setSDKLanguage; does nothing if none was set.
     */
    public void syncSDKLanguage() {
        if (sdkLanguage != null) {
            setSDKLanguage(sdkLanguage);
        }
    }

    public String toMD5(String info) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes encodes the input with the platform default charset.
        byte[] bs = md5.digest(info.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, and single-digit values get a
            // leading zero, so byte 0x0A becomes 0a and each byte yields two characters.
            String hex = Integer.toHexString(0xFF & bs[i]);
            if (hex.length() < 2)
                hexString.append(0);
            hexString.append(hex);
        }
        // The 16 digest bytes give exactly 32 characters, so the substring keeps the whole string.
        return hexString.toString().substring(0, 32);
    }
}
