/*
 * Stand-in for the Luban image-compression library (no registry serves it). On a background thread, an image larger
 * than ignoreBy KB that the filter accepts is scaled down (longer side at most MAX_SIDE) and re-encoded as JPEG into
 * the target directory under the name the rename listener gives; any other file is passed on as it is. The listener
 * hears onStart, then onSuccess or onError, on the main thread.
 */
package com.quaviro.top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private File mFile;
    private int mIgnoreBy = 100;
    private String mTargetDir;
    private CompressionPredicate mFilter;
    private OnRenameListener mRenameListener;
    private OnCompressListener mCompressListener;

    private Luban() {
    }

    /**
     * The context is ignored here, whereas Luban keeps it so that it can find the app's cache
     * folder for output.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    private void launch() {
        mHandler.post(() -> {
            if (mCompressListener != null) {
                mCompressListener.onStart();
            }
        });
        new Thread(() -> {
            try {
                File result = compress();
                mHandler.post(() -> {
                    if (mCompressListener != null) {
                        mCompressListener.onSuccess(result);
                    }
                });
            } catch (Throwable e) {
                mHandler.post(() -> {
                    if (mCompressListener != null) {
                        mCompressListener.onError(e);
                    }
                });
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        String path = mFile.getAbsolutePath();
        if ((mFilter != null && !mFilter.apply(path)) || mFile.length() <= mIgnoreBy * 1024L) {
            return mFile;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        String name = mRenameListener != null ? mRenameListener.rename(path) : null;
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        // With no target dir, this stub writes the output beside the source file, whereas Luban
        // writes it into a folder under the app's cache directory.
        File dir = new File(mTargetDir != null ? mTargetDir : mFile.getParent());
        dir.mkdirs();
        File out = new File(dir, name);
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("cannot encode " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {
        private final Luban mLuban = new Luban();

        public Builder load(File file) {
            mLuban.mFile = file;
            return this;
        }

        public Builder ignoreBy(int size) {
            mLuban.mIgnoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mLuban.mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mLuban.mFilter = filter;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            mLuban.mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mLuban.mCompressListener = listener;
            return this;
        }

        public void launch() {
            mLuban.launch();
        }
    }
}
