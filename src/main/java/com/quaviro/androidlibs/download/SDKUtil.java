/*
 * Static Android helpers for the download package: turning a Bundle into a JSON string, dismissing
 * dialogs and checking whether an activity is still alive, a four-digit random code,
 * foreground-process, SIM and installed-package checks, launching other apps, loading asset
 * properties, and showing toasts. The methods are independent, with a few links: the toast helpers
 * funnel into CommonUtils.showToast, showToastByName resolves a string resource and passes its id
 * to showToastById, and the three-argument openApp falls back to the two-argument one. The only
 * shared state is the last accepted click time used by isFastClick.
 */
package com.quaviro.androidlibs.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaviro.sdk.common.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用工具类
 */

public class SDKUtil {
    public static final String TAG = "SDKUtil";
    /**
     * Time in milliseconds of the last click that isFastClick accepted; it starts at 0, so the
     * first call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * Each Bundle entry becomes a JSON property. From API 19, values go through JSONObject.wrap,
     * which turns arrays, collections and maps into JSON arrays and objects; older levels put the
     * raw value. A key whose value put rejects is printed and skipped, so the result can hold
     * fewer keys than the Bundle.
     */
    public static String bundle2Json(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                jsonObject.put(key, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? JSONObject.wrap(bundle.get(key)) : bundle.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Dismisses only a dialog that is showing and whose owning activity is not finishing, and from
     * API 17 also not destroyed, because dismissing after the window is gone can throw. The
     * dialog's context must be a ContextWrapper, since its base context is what gets checked; a
     * base context that is not an Activity skips the check.
     */
    public static void dismissWithCheck(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Context ctx = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (ctx instanceof Activity) {
                Activity ctxActivity = (Activity) ctx;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (ctxActivity.isFinishing() || ctxActivity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (ctxActivity.isFinishing()) {
                        return;
                    }
                }
            }

            dismissWithTryCatch(dialog);
        }
    }

    /**
     * Swallows any exception from dismiss, including the IllegalArgumentException raised when the
     * dialog's window is no longer attached.
     */
    private static void dismissWithTryCatch(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (final IllegalArgumentException e) {
            // Do nothing.
        } catch (final Exception e) {
            // Do nothing.
        }
    }

    /**
     * 取4位随机数
     */
    public static String getRamdonNum() {
        // The first digit is Math.random()*9+1 truncated to 1..9, so the code never starts with 0,
        // for example 0.42*9+1=4.78 gives 4. The next three digits are 0..9 each, so the result
        // always lies between 1000 and 9999.
        String retStr = "";
        retStr += (int) (Math.random() * 9 + 1);
        for (int i = 0; i < 3; i++) {
            retStr += (int) (Math.random() * 10);
        }
        return retStr;
    }

    /**
     * 根据包名，判断进程是否在前端运行
     *
     * @param packageName 包名
     */
    public static boolean getRunningAppProcesses(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches only a process whose name equals the package name exactly and whose
            // importance is foreground. A background process, or one with a suffixed name such as
            // pkg:remote, does not match.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName))
                return true;
        }
        return false;
    }

    public static boolean getSIMState(Activity activity) {
        // 获取手机SIM 卡状态
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        int state = manager.getSimState();
        return state == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Only an Activity context can count as running, so an application or service context returns
     * false. Below API 17, where isDestroyed does not exist, any Activity is reported as running
     * without checking isFinishing.
     */
    public static boolean isActivityRunning(Context context) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Activity activity = (Activity) context;
                return !activity.isDestroyed() && !activity.isFinishing();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when less than 600 ms have passed since the last accepted click. lastClickTime
     * moves only on accepted clicks, so a burst of taps is measured from its first tap: accepted
     * at 1000 ms, a tap at 1500 returns true and keeps 1000, and a tap at 1700 is 700 ms later, so
     * it returns false and stores 1700.
     */
    public synchronized static boolean isFastClick() {
        synchronized (CommonUtils.class) {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            if (timeD < 600) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 验证是否是手机号码
     *
     * @param phone
     */
    public static boolean isPhoneNum(String phone) {
        // Checks only that the trimmed text is 11 characters long and starts with 1, so
        // surrounding spaces are ignored. Null or empty input fails before trim is called.
        return !TextUtils.isEmpty(phone) && phone.trim().length() == 11
                && phone.trim().startsWith("1");
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isTodayFirst(Context context, String versionName) {
        return false;
    }

    /**
     * activity是否有效
     *
     * @param activity
     */
    public static boolean isValidActivity(Activity activity) {
        // Follows the same rule as isActivityRunning but takes an Activity directly: null is
        // invalid, and the destroyed check applies only from API 17.
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                String msg = "isValidActivity Activity is invalid. " + activity + " isFinishing-->" + activity.isFinishing() + " isDestroyed-->" + activity.isDestroyed();
                return false;
            }
            return true;
        } else {
            if (activity.isFinishing()) {
                String msg = "isValidActivity Activity is invalid. " + activity + " isFinishing-->" + activity.isFinishing();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 微信是否安装
     *
     * @param context
     */
    public static boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for an exact package-name match; a null list yields false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据包名打开应用
     *
     * @param context 上下文
     * @param pkgName 包名
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean openApp(Context context, String pkgName) {
        PackageInfo pi = null;
        boolean result = true;
        // A package that is not installed throws NameNotFoundException, which shows a toast and
        // leaves pi null, so the method returns false below.
        try {
            pi = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
            e.printStackTrace();
            CommonUtils.showToast(context, "应用不存在[" + pkgName + "]。");
        }
        if (pi == null) {
            return false;
        }
        // An installed package with no launcher entry gives a null launch intent; this is reported
        // by a toast and nothing is started.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            CommonUtils.showToast(context, "启动应用失败[" + pkgName + "]。");
            return false;
        }
        context.startActivity(intent);
        return result;
    }

    /**
     * 根据包名打开应用
     *
     * @param context 上下文
     * @param pkgName 包名
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean openApp(Context context, String pkgName, String actName) {
        if (TextUtils.isEmpty(actName)) {
            return openApp(context, pkgName);
        }
        Intent intent = new Intent();

        ComponentName componentName = new ComponentName(pkgName,
                actName);
        intent.setComponent(componentName);
        // Starts an explicit intent for the given package and activity class from the application
        // context, and returns true once startActivity returns.
        context.getApplicationContext().startActivity(intent);
        return true;
    }

    /**
     * Loads key/value pairs from the named file under assets. A missing or unreadable file is
     * caught and an empty Properties is returned, so callers fall back to their defaults instead
     * of handling an exception; try-with-resources closes the stream in both cases.
     */
    public static Properties readPropertites(Context ctx, String fileName) {
        Properties properties = new Properties();
        try (InputStream inputStream = ctx.getResources().getAssets().open(fileName)) {
            properties.load(inputStream);

        } catch (IOException e) {
            String msg = fileName + " 未配置，使用默认值";
        }
        return properties;
    }

    public static void showToastByData(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        CommonUtils.showToast(context, text);
    }

    /**
     * 弹出提示toast
     *
     * @param context
     * @param resId
     */
    public static void showToastById(Context context, int resId) {
        // Id 0 names no resource, so it shows nothing, as a null context does.
        if (context == null || resId == 0) {
            return;
        }
        try {
            // Resolves the text here so that CommonUtils.showToast receives a string. If that
            // throws, the stack trace is printed and the platform Toast is tried with the raw id
            // on the application context.
            CommonUtils.showToast(context, context.getResources().getText(resId).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出提示toast
     *
     * @param context
     * @param name
     */
    public static void showToastByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        // The name is turned into a string resource id; if the result is 0, showToastById returns
        // without showing anything.
        int id = ResourceUtils.getStringId(context, name);
        showToastById(context, id);
    }
}
