/*
 * Base for a channel plugin that receives activity lifecycle and input events and finds its addons
 * by reflection. An addon is exposed by a public getter marked @ExportMark whose declared return
 * type is ISDKAddon or a subtype. getAddonGetMethods collects these getters, and
 * onActivityCreated, initAddons and initMore invoke each one and forward the call to whichever of
 * initOnActivityCreated, init or initMore the returned object supports. getAddon instead matches a
 * getter by name, ignoring case, and the support checks build on it. Many event hooks here are
 * empty, and those returning boolean return false, so a subclass overrides only what it needs.
 */
package com.quaviro.isdkplugin.channelplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.life.IActivityEventHandler;
import com.quaviro.isdkplugin.common.ExportMark;
import com.quaviro.isdkplugin.common.ISDKActvityLifeHandler;
import com.quaviro.isdkplugin.common.ISDKAddon;
import com.quaviro.isdkplugin.common.ISDKScriptReqHandler;
import com.quaviro.isdkplugin.common.InvalidMethod;
import com.quaviro.isdkplugin.sdksystem.ISDKSystem;
import com.quaviro.sdklibs.tasks.TaskCallback;
import com.quaviro.sdklibs.utils.PluginHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ChannelPlugin implements Application.ActivityLifecycleCallbacks, IActivityEventHandler {

    /**
     * getAddon lowercases both sides, so the name "sdkSystem" becomes "getsdksystem", which
     * matches getSDKSystem.
     */
    public interface Addons {
        String SDKSystem = "sdkSystem";
    }

    /**
     * Not assigned in this class; getSDKName reads it, so it must be set before that call.
     */
    protected ISDKSystem sdkSystem;

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    public void onActivityPaused(@NonNull Activity activity) {

    }

    public void onActivityStopped(@NonNull Activity activity) {

    }

    public void onApplicationCreated(@NonNull Application application, @Nullable Bundle bundle) {

    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

        // Each marked getter is invoked again on every call. A null result fails the instanceof
        // test and is skipped, and an exception from one getter is printed without stopping the
        // rest.
        ArrayList<Method> list = getAddonGetMethods();

        for (Method m : list) {
            try {
                Object addon = m.invoke(this);
                if (addon instanceof ISDKActvityLifeHandler) {

                    ((ISDKActvityLifeHandler) addon).initOnActivityCreated(activity, bundle);
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void onActivityStarted(@NonNull Activity activity) {

    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    protected ArrayList<Method> getAddonGetMethods() {


        ArrayList<Method> list = new ArrayList<Method>();
        // getMethods returns public methods, inherited ones included, so getters declared in a
        // subclass and getSDKSystem here are all found, in no specified order.
        Method[] methods = getClass().getMethods();

        for (Method m : methods) {

            // 找挂有这种声明
            boolean isMarked = false;
            boolean isReturnTypeSame = false;

            Annotation[] markList = m.getAnnotations();
            for (Annotation annotation : markList) {
                // Only an annotation whose type is exactly ExportMark counts.
                if (annotation.annotationType() == ExportMark.class) {
                    //有标记
                    isMarked = true;
                    break;
                }
            }

            // This tests the declared return type, not the runtime value, so a marked getter that
            // returns null still passes.
            isReturnTypeSame = ISDKAddon.class.isAssignableFrom(m.getReturnType());

            // Both tests are needed because non-getters also carry the mark: initMore returns void
            // and isModuleSupport returns boolean, so both are left out.
            if (isMarked && isReturnTypeSame) {
                list.add(m);
            }
        }

        return list;
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    public void createAddons() {

    }

    /**
     * Unlike getAddonGetMethods, this matches any public method by name alone, without checking
     * the annotation or return type, and name must be non-null.
     */
    protected ISDKAddon getAddon(String name) {
        Method[] methods = getClass().getMethods();


        try {
            for (Method m : methods) {

                // 附件名称
                String gname = "get" + name.toLowerCase();

                // The first match is invoked: for name "SDKSystem" the target is "getsdksystem",
                // which equals "getSDKSystem" lowercased.
                if (m.getName().toLowerCase().equals(gname)) {
                    return (ISDKAddon) m.invoke(this);

                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Null means that no method matched or that the matched getter threw, which makes
        // isModuleSupport false in either case.
        return null;
    }

    public void initAddons() {

        ArrayList<Method> list = getAddonGetMethods();

        for (Method m : list) {
            try {
                // Each addon gets init with this plugin; an exception from one getter is printed
                // and the loop moves on.
                Object obj = m.invoke(this);
                if (obj instanceof ISDKAddon) {
                    ((ISDKAddon) obj).init(this);
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Objects that do not implement ISDKScriptReqHandler are skipped.
     */
    @ExportMark
    public void initMore(String info, TaskCallback<String> callback) {

        ArrayList<Method> list = getAddonGetMethods();

        for (Method m : list) {
            try {
                Object obj = m.invoke(this);
                if (obj instanceof ISDKScriptReqHandler) {

                    ((ISDKScriptReqHandler) obj).initMore(this, info);
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // onSuccess runs with null after every getter has been tried, even if some threw, and this
        // method never calls onFailed or onCancel.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @ExportMark
    public boolean isModuleSupport(String mname) {

        // True only when a matching getter exists and returns a non-null addon.
        return getAddon(mname) != null;
    }

    public boolean isModuleFuncSupport(String mname, String funcName) {

        ISDKAddon addon = getAddon(mname);

        // 查找不到对应模块
        if (addon == null) return false;

        // 查找addon的方法列表
        Method[] methodInfos = addon.getClass().getDeclaredMethods();

        // 找到对应方法
        for (Method m : methodInfos) {
            // getDeclaredMethods lists only methods declared on the addon's runtime class, not
            // inherited ones. The first method with a matching name decides, so with overloads the
            // answer depends on array order.
            if (m.getName().equals(funcName)) {
                return (m.getAnnotation(InvalidMethod.class) == null);
            }
        }

        // Also false when the function exists only in a superclass of the addon.
        return false;
    }

    public String getSDKName() {

        // Requires sdkSystem and its package info to be set.
        return sdkSystem.getPackageInfo().name;
    }

    @ExportMark
    public ISDKSystem getSDKSystem() {
        return sdkSystem;
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    public void onTrimMemory(Activity activity, int level) {

    }

    public void onLowMemory(Activity activity) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

    }


    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }


    public void onUnityPlayerUnloaded(Activity activity) {

    }

    public void onUnityPlayerQuitted(Activity activity) {

    }


    public void onNewIntent(Activity context, Intent intent) {

    }

    public boolean onKeyUp(Activity context, int keyCode, KeyEvent event) {

        return false;
    }


    public boolean onTouchEvent(Activity context, MotionEvent motionEvent) {

        return false;
    }

    public boolean onKeyDown(Activity context, int keyCode, KeyEvent event) {

        return false;
    }

    public boolean dispatchKeyEvent(Activity context, KeyEvent event) {

        return false;
    }

    public boolean onGenericMotionEvent(Activity context, MotionEvent motionEvent) {

        return false;
    }

    public Activity getMainActivity() {

        // The main activity comes from PluginHelper, not from any activity passed to the hooks
        // above.
        return PluginHelper.getMainActivity();
    }


}
