package com.quaviro.androidlibs.activity;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DynamicActivityHacker {
    public static DynamicActivityHacker instance = new DynamicActivityHacker();

    public static DynamicActivityHacker getInstance(){
        return instance;
    }


    public void hackActivity(Activity activity){
        MyInstrumentation.register(activity, Activity.class);
    }

    /**
     * Looks up the process's ActivityThread by reflection. Any reflection failure is only printed
     * and leaves nothing registered.
     */
    public void hackTheDefault(){
        Class<?> activityThreadClz = null;
        Object activityThreadObj = null;
        try {
            activityThreadClz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClz.getDeclaredMethod("currentActivityThread");
            // currentActivityThread is static, so the receiver argument passed to invoke is
            // ignored.
            activityThreadObj = currentActivityThread.invoke(activityThreadClz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Skip registration when the lookup failed or returned null.
        if(activityThreadObj!=null) {
            MyInstrumentation.register(activityThreadObj, activityThreadObj.getClass());
        }
    }
}
