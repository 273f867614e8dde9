/*
 * Runnable base that calls the subclass's safeRun and catches any Exception so it does not
 * propagate, though Errors still escape. A caught exception's message and stack trace go into a
 * dialog on the shared activity.
 */
package com.quaviro.androidlibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;

import java.util.Arrays;

public abstract class SafeRunnable implements Runnable{
    /**
     * Static, so every construction overwrites the activity used by all instances.
     */
    protected static Activity mAct = null;

    public static void init(Activity activity) {
        mAct = activity;
    }

    public abstract void safeRun();

    public SafeRunnable(Activity activity) {
        init(activity);
    }

    @Override
    public void run() {
        try {
            safeRun();
        } catch (Exception e) {
            // Only debuggable builds show the error to the user
            if (mAct != null && (mAct.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                (new AlertDialog.Builder(mAct)).setTitle("Error").setMessage(e.getMessage() + Arrays.toString(e.getStackTrace())).show();
            }
        }
    }
}
