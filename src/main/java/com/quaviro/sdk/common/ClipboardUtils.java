/*
 * Reads and writes plain text on the system clipboard, using the context from ContextUtils. Reads
 * run on the calling thread and return an empty string when there is no clipboard, clip or text.
 * Writes are posted to the activity's UI thread inside a SafeRunnable.
 */
package com.quaviro.sdk.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quaviro.androidlibs.SafeRunnable;

public class ClipboardUtils {

    private ClipboardUtils() {}

    private static Context getContext() { return ContextUtils.get(); }

    /**
     * 从剪贴板获得内容
     */
    public static String getText() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return "";
        }

        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // Only the first item is read, and any further items in the clip are ignored.
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            return text != null ? text.toString() : "";
        }
        return "";
    }

    /**
     * 将内容拷贝到剪贴板
     */
    public static void putText(Activity activity, final String text) {
        activity.runOnUiThread(new SafeRunnable(activity) {
            @Override
            public void safeRun() {
                ClipboardManager clipboard = (ClipboardManager) ClipboardUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // Text is trimmed before copying, so "  ab " is stored as "ab"; the null label
                    // leaves the clip without a label.
                    ClipData textData = ClipData.newPlainText(null, text.trim());
                    clipboard.setPrimaryClip(textData);
                }
            }
        });
    }
}
