package com.quaviro.androidlibs;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quaviro.androidlibs.webview.activity.WebViewActivity;
import com.quaviro.sdk.common.ContextUtils;

import java.util.ArrayList;

/**
 * System actions for the game: links, permissions, the navigation bar, leaving the app. init must
 * have handed it the main activity first.
 */
public class PlatformUtils {
    public static final int REQUEST_PERMISSIONS = 10010;

    private static PlatformUtils instance = null;
    protected Activity mAct;

    public static PlatformUtils getInstance() {
        if (instance == null)
            instance = new PlatformUtils();
        return instance;
    }

    public void initWithApplication(Application application) {
        ContextUtils.init(application);
    }

    public void init(Activity activity) {
        mAct = activity;
    }

    /**
     * Hides the navigation bar (and status bar) of the main activity; a swipe shows them for a while.
     */
    public void hideVirtualButton() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAct.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });
    }

    /**
     * Opens the url in the app the system picks for it. False when no app can open it.
     */
    public boolean openURL(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mAct.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks for the dangerous permissions of the manifest that are not granted yet. True when all
     * are granted already.
     */
    public boolean checkSelfPermission() {
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageManager pm = mAct.getPackageManager();
            PackageInfo info = pm.getPackageInfo(mAct.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && ContextCompat.checkSelfPermission(mAct, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(mAct, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        return false;
    }

    private boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Closes every activity of the app's task, the way the user leaving the app does.
     */
    public void exitApp() {
        mAct.finishAffinity();
    }

    /**
     * Shows the url in the app's own web page screen, in the given ActivityInfo orientation.
     */
    public void showHackWeb(String url, int orientation) {
        WebViewActivity.actionStart(mAct, url, orientation);
    }
}
