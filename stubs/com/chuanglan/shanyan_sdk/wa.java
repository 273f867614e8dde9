package com.chuanglan.shanyan_sdk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the ByteDance (tt) channel reader that the code imports under the obfuscated
 * name wa: reads the channel that a packaging tool writes into the installed APK (here its ZIP
 * comment); null when the APK carries none.
 */
public class wa {
    public static String d(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
