/*
 * Gathers device, locale, package and launch details behind one lazily created singleton, using
 * the Activity passed to init for preferences, resources, package data and the launch Intent. init
 * must run before any method that reads activity, because the field is null until then; init also
 * sorts the launch Intent into a LaunchMode. Identifiers and the install time are computed once
 * and cached in fields for later calls, and the game ID and install time are also written to
 * private SharedPreferences files so they survive restarts. Language changes are recorded at once
 * but applied to the default Locale and resources on the UI thread.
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
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Launch kind set by resolveLaunchMode; the codes 0 to 3 follow declaration order.
     */
    public enum LaunchMode {
        START_APP_MAIN(0),
        START_APP_VIEW(1),
        START_APP_SEND(2),
        START_APP_OTHER(3);

        private final int code;

        LaunchMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    private static DeviceInfo instance = null;
    /**
     * Set only by init; until then, calls that read preferences, resources or package data throw
     * NullPointerException.
     */
    protected Activity activity;
    protected String countryOverride = null;
    protected String languageOverride = null;
    protected String userDeviceId = null;
    protected String gameDeviceId = null;
    /**
     * Becomes true only when getGameDeviceId creates and stores a new ID in this process; finding
     * a stored ID leaves it false.
     */
    protected boolean newDevice = false;
    /**
     * -1 means not loaded yet; getGameInstallTime replaces it with a stored or current millisecond
     * time.
     */
    protected long installTime = -1;
    protected String cachedValue = null;
    protected String androidId = null;
    /**
     * Default before init; resolveLaunchMode keeps the current value when a VIEW or SEND intent
     * lacks data or text.
     */
    protected LaunchMode launchMode = LaunchMode.START_APP_MAIN;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so fields
     * cached on it are shared by every caller.
     */
    public static DeviceInfo getInstance() {
        if (instance == null)
            instance = new DeviceInfo();
        return instance;
    }

    public String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] origin_bytes = str.getBytes();
        byte[] result_bytes = md5.digest(origin_bytes);
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < result_bytes.length; i++) {
            // & 0xFF turns a negative byte such as -1 into 255 before hex conversion, so it prints
            // "ff" and not a sign-extended "ffffffff".
            String hex = Integer.toHexString(result_bytes[i] & 0xFF);
            // A single-digit result is padded: 0x0A gives "a" and becomes "0a", so each byte
            // always contributes two characters.
            if (hex.length() < 2) {
                build.append(0);
            }
            build.append(hex);
        }
        // The 16 MD5 bytes give exactly 32 hex characters, so this substring keeps the whole
        // string.
        return build.toString().substring(0, 32);
    }

    /**
     * 获取 android_id
     */
    public String getAndroidId() {
        // Cached after the first read, so a later change to the system value is not seen in this
        // process.
        if (androidId != null)
            return androidId;
        // Reads through the singleton's activity, which init must already have set.
        androidId = Settings.Secure.getString(getInstance().activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * 获取手机品牌
     */
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取国家代码
     */
    public String getCountry2() {
        String country = Locale.getDefault().getCountry();
        // A non-empty override wins; a null or empty override falls back to the default locale's
        // country.
        if (countryOverride != null && countryOverride.length() > 0)
            return countryOverride;
        return country;
    }

    /**
     * 获取语言代码
     */
    public String getLanguage2() {
        // Reads Locale.getDefault(), which setLanguage replaces on the UI thread, so the result
        // changes only after that Runnable has run.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取用户设备ID, 本地生成. 当前得用户在本设备上恒定.
     */
    public String getUserDeviceId() {
        // Lookup order: the field cache, then the user_device_id preference, then derivation from
        // Build fields.
        if (userDeviceId != null)
            return userDeviceId;

        SharedPreferences userPref = activity.getSharedPreferences("user_device_id", Context.MODE_PRIVATE);
        String value = userPref.getString("user_device_id", null);
        if (value != null) {
            userDeviceId = value;
            return userDeviceId;
        }

        // Builds "35" plus one digit per Build field, that field's length mod 10; for example a
        // BOARD of length 12 adds "2", giving 15 characters for the 13 fields.
        String buildDigits = "35";
        buildDigits += Build.BOARD.length() % 10;
        buildDigits += Build.BRAND.length() % 10;
        buildDigits += Build.CPU_ABI.length() % 10;
        buildDigits += Build.DEVICE.length() % 10;
        buildDigits += Build.DISPLAY.length() % 10;
        buildDigits += Build.HOST.length() % 10;
        buildDigits += Build.ID.length() % 10;
        buildDigits += Build.MANUFACTURER.length() % 10;
        buildDigits += Build.MODEL.length() % 10;
        buildDigits += Build.PRODUCT.length() % 10;
        buildDigits += Build.TAGS.length() % 10;
        buildDigits += Build.TYPE.length() % 10;
        buildDigits += Build.USER.length() % 10;
        String serial = "";
        if (serial.length() > 100)
            serial = serial.substring(0, 99);
        // With serial empty, the hash input is just buildDigits, so the ID depends only on these
        // Build field lengths; it is cached in the field, and this method writes no preference.
        userDeviceId = md5(serial + buildDigits);
        return userDeviceId;
    }

    /**
     * 获取游戏设备ID, 获取时创建. 当前设备在该游戏上恒定. 即当前设备重装后变化
     */
    public String getGameDeviceId() {
        // Lookup order: the field cache, then the game_device_id preference, then a new ID built
        // from the user ID and the current time.
        if (gameDeviceId != null)
            return gameDeviceId;

        SharedPreferences userPref = activity.getSharedPreferences("game_device_id", Context.MODE_PRIVATE);
        String value = userPref.getString("game_device_id", null);
        if (value != null) {
            gameDeviceId = value;
            return gameDeviceId;
        }

        // The current millisecond time in base 36, uppercased: 35 gives "Z" and 36 gives "10".
        String timePart = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
        // The 32-character user ID followed by the time part, so a new value is produced whenever
        // no stored one exists.
        gameDeviceId = getUserDeviceId() + timePart;
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("game_device_id", gameDeviceId);
        // apply writes asynchronously, but the field already holds the value, so callers in this
        // process see it at once.
        editor.apply();
        newDevice = true;

        return gameDeviceId;
    }

    /**
     * 获取IMEI, 始终返回空字符串
     */
    @SuppressLint("MissingPermission")
    public String getImei() {
        return "";
    }

    /**
     * 本周期内的游戏安装时间
     */
    public long getGameInstallTime() {
        // -1 is the not-loaded marker both in the field and as the preference default.
        if (installTime != -1)
            return installTime;

        SharedPreferences userPref = activity.getSharedPreferences("game_install_time", Context.MODE_PRIVATE);
        long value = userPref.getLong("game_install_time", -1);
        if (value != -1) {
            installTime = value;
            return installTime;
        }

        // When no time is stored, the first call records the current time as the install time.
        installTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = userPref.edit();
        editor.putLong("game_install_time", installTime);
        editor.apply();

        return installTime;
    }

    /**
     * 获取设备型号
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取 PackageManager
     *
     * @return android.content.pm.PackageManager
     */
    public PackageManager getPackageManager() {
        return activity.getPackageManager();
    }

    /**
     * 获取包名
     *
     * @return java.lang.String
     */
    public String getPackageName() {
        return activity.getPackageName();
    }

    /**
     * 获取应用启动方式
     */
    public LaunchMode getLaunchMode() {
        return launchMode;
    }

    /**
     * 获取平台信息
     */
    public String getPlatform() {
        // Gives "simulator" when EmutorUtils.isEmulator reports true for the activity, and
        // "android" otherwise.
        return (EmutorUtils.isEmulator(activity)) ? "simulator" : "android";
    }

    /**
     * 获取操作系统版本
     */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取用户代理
     */
    public String getUserAgent() {
        // Null when the http.agent system property is unset.
        return System.getProperty("http.agent");
    }

    /**
     * 获取应用版本号
     *
     * @return int versionCode
     */
    public int getVersionCode() {
        PackageManager packageManager = activity.getPackageManager();
        int version = 0;
        try {
            // Stays 0 when the package lookup throws NameNotFoundException.
            version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取应用的版本号, 从Manifest中读取. 与配置 versionName 一致
     *
     * @return java.lang.String versionName
     */
    public String getVersionName() {
        PackageManager packageManager = activity.getPackageManager();
        String version = "";
        try {
            // Stays "" when the package lookup throws NameNotFoundException.
            version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Must run before the other methods that use activity; it also re-reads the launch Intent, so
     * calling it again with another Activity re-sorts the launch.
     */
    public void init(Activity activity) {
        this.activity = activity;
        resolveLaunchMode();
    }

    /**
     * 检测是否开启调试模式
     */
    public boolean isDebuggable() {
        try {
            ApplicationInfo info = activity.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit; any exception, such as activity being null, yields
            // false.
            return (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否第一次启动
     */
    public boolean isFirstStart() {
        SharedPreferences preferences = activity.getSharedPreferences("GAME_FIRST_START",
                Context.MODE_PRIVATE);
        // Defaults to true until markStarted stores false in the same GAME_FIRST_START file.
        boolean first = preferences.getBoolean("FIRST_START", true);
        return first;
    }

    /**
     * 判断是否为新设备
     */
    public boolean isNewDevice() {
        // 被动激活, 创建设备信息留档
        getGameDeviceId();
        // getImei returns "" and changes no state here.
        getImei();
        // True only in the process that created the game ID; after a restart the stored ID is
        // found and this stays false.
        return newDevice;
    }

    /**
     * 标记已启动
     */
    public void markStarted() {
        SharedPreferences preferences = activity.getSharedPreferences("GAME_FIRST_START",
                Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so isFirstStart in this process returns
        // false right after.
        preferences.edit().putBoolean("FIRST_START", false).apply();
    }

    /**
     * 应用语言配置
     */
    public void setLanguage(final String language) {
        // Stored before the Runnable runs, so applyLanguage can apply it again later.
        languageOverride = language;
        // The locale and resource update runs on the UI thread and may finish after this method
        // has returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Resources resources = activity.getResources();
                // Copies the current configuration so that only its locale differs when passed to
                // updateConfiguration.
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        });
    }

    /**
     * 解析应用的启动方式
     */
    public void resolveLaunchMode() {
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_MAIN.equals(action)) {
            launchMode = LaunchMode.START_APP_MAIN;
            return;
        }

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            // VIEW with no data URI returns early and leaves launchMode as it was.
            if (data == null) {
                return;
            }
            launchMode = LaunchMode.START_APP_VIEW;
            return;
        }

        if (Intent.ACTION_SEND.equals(action)) {
            CharSequence text = intent.getStringExtra(Intent.EXTRA_TEXT);
            // SEND with no EXTRA_TEXT returns early and leaves launchMode as it was.
            if (text == null) {
                return;
            }
            launchMode = LaunchMode.START_APP_SEND;
            return;
        }

        // Any other action, including a null action, maps to START_APP_OTHER.
        launchMode = LaunchMode.START_APP_OTHER;
    }

    /**
     * 应用 setLanguage 语言配置
     */
    public void applyLanguage() {
        // Does nothing until setLanguage has recorded an override.
        if (languageOverride != null) {
            setLanguage(languageOverride);
        }
    }
}
