package com.quaviro.androidlibs.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaviro.androidlibs.download.model.UpdateConfig;

/**
 * 应用内更新
 */
public class DefaultUpdateChannel implements UpdateChannel, SQUpdateDialog.OnUpdateInterceptCallback {
    /**
     * Only one version name is remembered. Setting a new one replaces the previous one.
     */
    private static final String KEY_DONT_REMIND_AGAIN = "dont_remind_again";
    private static final String SP_FILE_NAME = "sq_update";
    private SQUpdateDialog updateDialog;

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isDontRemindAgain(Context context, String versionName) {
        SharedPreferences sp = getSharedPreferences(context);
        String savedVersion = sp.getString(KEY_DONT_REMIND_AGAIN, null);
        // Nothing stored means reminders stay on.
        if (savedVersion == null) {
            return false;
        }
        // The match is an exact string comparison, so any other version name is reminded again.
        return TextUtils.equals(savedVersion, versionName);
    }

    @Override
    public void setDontRemindAgain(Context context, String versionName) {
        SharedPreferences sp = getSharedPreferences(context);
        // apply writes asynchronously, so a read right after this sees the new value in memory.
        sp.edit().putString(KEY_DONT_REMIND_AGAIN, versionName).apply();
    }

    @Override
    public boolean isUpdateDialogShowed() {
        return updateDialog != null && updateDialog.isShowing();
    }

    @Override
    public boolean onIntercept(UpdateConfig updateConfig) {
        // This channel intercepts no config.
        return false;
    }


    @Override
    public void showUpdateDialog(Context context, UpdateConfig updateConfig) {
        // Each call creates a new dialog. The field tracks only the latest one, and
        // isUpdateDialogShowed reports on that dialog alone.
        updateDialog = new SQUpdateDialog(context, updateConfig, this);
        updateDialog.show();
    }
}
