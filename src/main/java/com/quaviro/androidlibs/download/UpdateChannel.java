/*
 * Pluggable backend for UpdateManager that stores per-version don't-remind choices and shows and
 * tracks the update dialog.
 */
package com.quaviro.androidlibs.download;

import android.content.Context;

import com.quaviro.androidlibs.download.model.UpdateConfig;

public interface UpdateChannel {
    boolean isDontRemindAgain(Context context, String versionName);
    void setDontRemindAgain(Context context, String versionName);
    void showUpdateDialog(Context context, UpdateConfig updateConfig);
    boolean isUpdateDialogShowed();
}
