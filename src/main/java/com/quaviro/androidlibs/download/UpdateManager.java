/*
 * Static entry point for update prompts that forwards each call to one UpdateChannel, created
 * lazily on first use. The channel class is read by name from the host app's manifest meta-data
 * under sq_update_channel and built by reflection; DefaultUpdateChannel is used when that entry is
 * absent or the lookup fails. Separately, checkUpdateState holds a callback while an update dialog
 * is showing, and notifyCancelUpdate fires it once, so a caller learns when no update is pending
 * or the update was cancelled.
 */
package com.quaviro.androidlibs.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaviro.androidlibs.download.model.UpdateConfig;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdklibs.utils.PluginHelper;

/**
 * 应用更新
 */

public class UpdateManager {
    private static final String TAG = UpdateManager.class.getSimpleName();

    private static final String KEY_UPDATE_CHANNEL = "sq_update_channel";

    /**
     * Resolved once by ensureUpdateChannel and reused for the rest of the process.
     */
    private static UpdateChannel updateChannel;

    /**
     * Set only when a dialog was showing at check time. notifyCancelUpdate calls it once and clears
     * it.
     */
    @Nullable
    private static OnUpdateStateCallback updateStateCallback;

    /**
     * 更新状态，监听取消更新事件，可在此处做资源处理
     *
     * @param updateStateCallback
     */
    public static void checkUpdateState(@NonNull OnUpdateStateCallback updateStateCallback) {
        // Only one callback is held. Calling again while the dialog is showing replaces the
        // earlier callback, which then never fires.
        if (isUpdateDialogShowed()) {
            LogUtils.d("当前处于更新状态");
            UpdateManager.updateStateCallback = updateStateCallback;
        } else {
            updateStateCallback.onNoUpdateOrUpdateCancel();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private static void ensureUpdateChannel() {
        if (updateChannel != null) {
            return;
        }
        Context appContext = PluginHelper.getAppContext();
        String packageName = appContext.getPackageName();
        try {
            // metaData is null when the manifest declares no meta-data, and getString then throws.
            // That case, a missing class, a class that is not an UpdateChannel, or one without an
            // accessible no-argument constructor all end in the catch, leaving the default channel
            // to be used.
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String updateChannelClass = appInfo.metaData.getString(KEY_UPDATE_CHANNEL);
            if (updateChannelClass != null) {
                updateChannel = (UpdateChannel) Class.forName(updateChannelClass).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("AppInfo", "Package not found: " + packageName, e);
        }
        if (updateChannel == null) {
            updateChannel = new DefaultUpdateChannel();
        }
    }

    /**
     * @return 是否不在提示该版本更新
     */
    public static boolean isDontRemindAgain(Context context, String versionName) {
        ensureUpdateChannel();
        return updateChannel.isDontRemindAgain(context, versionName);
    }

    /**
     * @return 更新提示框是否展示中
     */
    public static boolean isUpdateDialogShowed() {
        ensureUpdateChannel();
        return updateChannel.isUpdateDialogShowed();
    }

    /**
     * 通知取消更新事件
     */
    public static void notifyCancelUpdate() {
        LogUtils.d("通知取消更新");
        if (updateStateCallback != null) {
            updateStateCallback.onNoUpdateOrUpdateCancel();
            updateStateCallback = null;
        }
    }

    /**
     * 设置该版本不再更新
     */
    public static void setDontRemindAgain(Context context, String versionName) {
        ensureUpdateChannel();
        updateChannel.setDontRemindAgain(context, versionName);
    }

    public static void showUpdateDialog(Context context, UpdateConfig updateConfig) {
        ensureUpdateChannel();
        updateChannel.showUpdateDialog(context, updateConfig);
        String msg = updateConfig.getUpdateMsg();
        String url = updateConfig.getUpdateUrl();
        LogUtils.d(TAG, "message: " + msg + ", url:" + url);
    }

    public interface OnUpdateStateCallback {
        void onNoUpdateOrUpdateCancel();
    }
}
