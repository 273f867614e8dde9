/*
 * Holds the last Activity given to initMainActivity in a static field; the saved-state Bundle is
 * accepted but not used.
 */
package com.quaviro.cocos.bridge;

import android.app.Activity;
import android.os.Bundle;

/**
 * @ClassName: CocosActivityProxy
 * @Description: 记录当前的 Activity 对象
 */
public class CocosActivityProxy {
    public static Activity currentActivity;
    public static void  initMainActivity(Activity activity,Bundle saveInstance) {
        currentActivity = activity;
    }

}
