/*
 * Builds URIs for sharing files. From Android N on, it asks FileProvider for a URI under the
 * package name plus ".provider"; older releases get a plain file URI.
 */
package com.quaviro.sdk.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

public class FileProviderUtils {

    /**
     * 外部文件提供者，请注意*.provider
     */
    public static class LshFileProvider extends FileProvider {
    }

    private FileProviderUtils() {
    }

    private static Context getContext() { return ContextUtils.get(); }

    public static String getFileProviderAuthority() {
        // XXX 请与AndroidManifest.xml里的authorities统一
        return getContext().getPackageName() + ".lshfileprovider";
    }

    public static Uri getUriForFile(File file) {
        // A null file fails here with a NullPointerException before any URI is built.
        Objects.requireNonNull(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(getContext().getApplicationContext(),
                    getContext().getApplicationContext().getPackageName() + ".provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
