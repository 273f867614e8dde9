/*
 * Builds the screen's safe-area insets for the current Cocos activity as a JSON string with top,
 * bottom, left and right. On Android P and later the values come from the window's DisplayCutout.
 * On older versions, vendor checks for Huawei, vivo, OPPO and Xiaomi use reflection, system
 * features or system properties to pick a notch height. That height goes on the top edge in
 * portrait and on both side edges otherwise. The vendor checks report false or a zero size when
 * their hidden APIs are absent.
 */
package com.quaviro.cocos.bridge;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.lang.reflect.Method;

public class DisplayCutout {

    // vivo全面屏显示标示
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角
    // 判断华为是否刘海屏
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        // Any reflection failure, such as the Huawei class being absent on other devices, leaves
        // the result false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {}
        return ret;
    }
    // 判断vivo是否刘海屏
    public static boolean hasNotchAtVoio(Context ctx) {
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The hidden method is static, so the Class object passed as receiver is ignored.
            ret = (boolean)get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {}
        return ret;
    }
    // 获取刘海尺寸：width、height
    // int[0]值为刘海宽度 int[1]值为刘海高度
    public static int[] getNotchSizeAtHuawei(Context context) {
        // Starts as {0, 0}, so a failed lookup reports no notch size.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {}
        return ret;
    }
    /**
     * 获取安全区域
     *
     * <pre>
     *     top、bottom、left、right：四个方向需要避让的距离。
     * </pre>
     * @return 安全区域的JSON字符串
     */
    public static String getSafeArea(){
        JSONObject jsonObject = new JSONObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getDisplayCutout returns null when the screen has no cutout; the resulting
            // NullPointerException is caught below, and every inset becomes 0.
            android.view.DisplayCutout displayCutout = Cocos2dxHelper.getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            try {
                jsonObject.put("top",displayCutout.getSafeInsetTop());
                jsonObject.put("bottom",displayCutout.getSafeInsetBottom());
                jsonObject.put("left",displayCutout.getSafeInsetLeft());
                jsonObject.put("right",displayCutout.getSafeInsetRight());
            }catch (Exception e){
                jsonObject.put("top",0);
                jsonObject.put("bottom",0);
                jsonObject.put("left",0);
                jsonObject.put("right",0);
            }
        }else {
            int diffHeight = 0;
            // 先获取 刘海 或者微型挖孔的高度
            if (hasNotchAtHuawei(Cocos2dxHelper.getActivity())) {
                // 华为
                int[] notchSizeAtHuawei = getNotchSizeAtHuawei(Cocos2dxHelper.getActivity());
                // Only the height at index 1 is used; a size of [w, 80] gives diffHeight 80.
                diffHeight = notchSizeAtHuawei[1];
            } else if (hasNotchAtVoio(Cocos2dxHelper.getActivity()) || hasNotchInScreenAtOPPO(Cocos2dxHelper.getActivity()) || hasNotchInXiaomi(Cocos2dxHelper.getActivity())) {
                // vivo oppo 小米 默认给一个微型挖孔高度
                int statusBarHeightY = 80;
                // These vendors report no size here, so a fixed 80 is used; diffHeight stays 0
                // when no vendor check matches.
                diffHeight = statusBarHeightY;
            }

            // 判断横竖屏并给与对应的值
            if (Cocos2dxHelper.getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                // 横屏则刘海的位置为左右两边
                jsonObject.put("top",0);
                jsonObject.put("bottom",0);
                // Any non-portrait orientation, including undefined, puts the same inset on both
                // sides; diffHeight 80 in landscape gives left 80 and right 80, with top and
                // bottom 0.
                jsonObject.put("left",diffHeight);
                jsonObject.put("right",diffHeight);
            } else {
                // 竖屏则刘海的位置为上方
                jsonObject.put("top",diffHeight);
                jsonObject.put("bottom",0);
                jsonObject.put("left",0);
                jsonObject.put("right",0);
            }
        }
        return jsonObject.toJSONString();
    }

    public static boolean hasNotchInScreenAtOPPO(Context ctx){
        // The presence of this system feature alone marks an OPPO notch.
        return ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
    public static boolean hasNotchInXiaomi(Context context) {
        boolean isNotch = false;
        try {
            Class cla = Class.forName("android.os.SystemProperties");
            Method get = cla.getMethod("getInt", String.class, int.class);
            // Reads the ro.miui.notch system property through the hidden SystemProperties.getInt,
            // with default 0; only the value 1 counts as a notch.
            isNotch = (int) get.invoke(cla, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because the return is in finally, every failure, caught or not, ends with the
            // isNotch value reached so far, which is false unless the property read succeeded.
            return isNotch;
        }
    }
}
