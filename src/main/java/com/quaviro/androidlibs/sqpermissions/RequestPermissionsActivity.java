/*
 * Hosts the rationale overlay and works through the batch sent by PermissionsManager one entry at
 * a time, always on the head of the requestPermissions list. showNextPermisson either reports the
 * head as granted when all its permissions are held, or shows the rationale and asks the system.
 * Every answer goes through RequestResult, whether it comes from the system, from skipPermission
 * or from the already-held shortcut. RequestResult forwards it to PermissionsManager.request,
 * drops the head and moves on, finishing the activity with the last entry.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaviro.androidlibs.download.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launched only on API 23 and above. PermissionsManager answers lower versions itself.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class RequestPermissionsActivity extends Activity implements RequestPermissionHandler {
    public PermissionsRequestRationaleViewHolder permissionsRequestRationaleViewHolder;

    public ArrayList<RequestPermissions> requestPermissions;

    @Override
    public void attachBaseContext(Context newBase) {
        // When font following is turned off in PermissionsManager, the base context is replaced by
        // ResourceUtils.createDefaultFontSizeConfigurationContext(newBase) before the activity
        // uses it.
        super.attachBaseContext(!PermissionsManager.getInstance().isFollowSystemFontSize() ? ResourceUtils.createDefaultFontSizeConfigurationContext(newBase) : newBase);
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        requestPermissions = intent.getParcelableArrayListExtra("permissions");//getPermissions

        String message = "request permissions:" + requestPermissions;
        // A missing or empty list still sends an empty answer through RequestResult, which
        // finishes the activity because the list is null or holds at most one entry.
        if (requestPermissions == null || requestPermissions.isEmpty()) {
            RequestResult(new String[0], new int[0]);
            return;
        }
        permissionsRequestRationaleViewHolder = PermissionsManager.getInstance().getPermissionsRequestRationaleViewHolder();
        // If PermissionsManager has no holder set, a default one with fullscreen disabled is used.
        if (permissionsRequestRationaleViewHolder==null){
            permissionsRequestRationaleViewHolder = new PermissionsRequestRationaleViewHolder();
        }

        Window window = getWindow();

        if (permissionsRequestRationaleViewHolder.isFullscreenEnabled()) {
            View decorView = window.getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Fullscreen hides the system bars in three ways by version. API 30 and up uses
            // WindowInsetsController, where a swipe shows the bars briefly. API 19 to 29 uses
            // sticky immersive flags, and API 16 to 18 uses the older fullscreen flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                WindowInsetsController windowInsetsController = decorView.getWindowInsetsController();
                windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsets.Type.systemBars());
                window.setDecorFitsSystemWindows(false);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

        if (!permissionsRequestRationaleViewHolder.isFullscreenEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without fullscreen, the status bar is drawn transparent so the dimmed backdrop shows
            // through it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        if (permissionsRequestRationaleViewHolder.isFullscreenEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // In fullscreen on API 28 and up, the window may extend into a display cutout on the
            // short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The holder's context must be set before onCreateView, because its dp2px calls read that
        // field.
        permissionsRequestRationaleViewHolder.context = this;
        setContentView(permissionsRequestRationaleViewHolder.onCreateView(this, isLandscape));

        showNextPermisson();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        RequestResult(permissions, grantResults);
    }

    @Override
    public void requestPermission(@NonNull RequestPermissions requestPermission) {
        if (requestPermission.requesting) {
            String message = "permissions requesting:" + Arrays.toString(requestPermission.permissions);
            return;
        }

        String message = "start request permissions:" + Arrays.toString(requestPermission.permissions);

        requestPermission.requesting = true;
        // The system answer arrives in onRequestPermissionsResult, which passes it on to
        // RequestResult.
        requestPermissions(requestPermission.permissions, requestPermission.requestCode);
    }

    @Override
    public void skipPermission(@NonNull RequestPermissions requestPermission) {
        // Skipping reports every permission of the entry as denied without asking the system.
        int[] result = new int[requestPermission.permissions.length];
        for (int i = 0; i < requestPermission.permissions.length; i++) {
            result[i] = PackageManager.PERMISSION_DENIED;
        }
        RequestResult(requestPermission.permissions, result);
    }

    public final void RequestResult(@NonNull String[] permissions, @NonNull int[] grantResult) {
        String message;
        if (grantResult.length > 0) {
            if (grantResult[0] == PackageManager.PERMISSION_DENIED) {
                message = "end request permissions:" + Arrays.toString(permissions) + ", result: denied.";
            } else if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                message = "end request permissions:" + Arrays.toString(permissions) + ", result: granted.";
            }
        } else {
            message = "permissions:" + Arrays.toString(permissions) + ", result:" + Arrays.toString(grantResult);
        }

        // 没有剩余的权限请求时结束界面
        boolean areEndRequestPermissions = requestPermissions == null || requestPermissions.size() <= 1;
        if (areEndRequestPermissions) {
            finish();
        }

        PermissionsManager.getInstance().request(permissions, grantResult);

        if (areEndRequestPermissions) {
            return;
        }

        // Removing the head makes the next entry index 0 for showNextPermisson.
        requestPermissions.remove(0);
        showNextPermisson();
    }

    public final void showNextPermisson() {
        RequestPermissions requestPermission = requestPermissions.get(0);
        PermissionsManager permissionsManager = PermissionsManager.getInstance();
        boolean hasPermission = true;
        // The overlay is needed if any permission of the entry is missing; hasPermission also
        // counts unknown strings as held.
        for (String permission : requestPermission.permissions) {
            if (!permissionsManager.hasPermission(this, permission)) {
                hasPermission = false;
                break;
            }
        }

        if (!hasPermission) {
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            permissionsRequestRationaleViewHolder.showPermissionRationale(requestPermission, this, isLandscape);
            return;
        }

        // When everything is held, the entry is answered as granted without any UI. This recurses
        // through RequestResult once per consecutive held entry. Example: with [CAMERA] held and
        // [WRITE, READ] not held, the first pass reports CAMERA granted and drops it, and the
        // second pass shows the storage rationale.
        int[] result = new int[requestPermission.permissions.length];
        for (int i = 0; i < requestPermission.permissions.length; i++) {
            result[i] = PackageManager.PERMISSION_GRANTED;
        }

        RequestResult(requestPermission.permissions, result);
    }
}
