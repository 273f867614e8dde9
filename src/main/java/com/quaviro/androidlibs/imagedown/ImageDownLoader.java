/*
 * Loads images by URL through three tiers: an in-memory LRU cache, PNG files saved by FileUtils
 * under the MD5 hex of the URL, and a download on a two-thread pool. load checks the tiers in that
 * order. downloadImage fetches over HTTP, or decodes a "data:" base64 URL, on a worker thread. It
 * then saves the result as "<md5>.png", posts the bitmap and saved path to the listener on the
 * main thread, and adds the bitmap to the memory cache. A single lazily created instance keeps a
 * weak reference to the first Context passed. When forced saving to shared storage lacks
 * permission, the download waits for a grant.
 */
package com.quaviro.androidlibs.imagedown;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.sqpermissions.GroupPermissionsResult;
import com.quaviro.androidlibs.sqpermissions.OnGroupPermissionsRequestListener;
import com.quaviro.androidlibs.sqpermissions.SQPermissions;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.common.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载，并且保存图片到SD卡
 */
public class ImageDownLoader {
    private static final String TAG = "ImageDownLoader";
    /**
     * Keyed by the 32-character MD5 hex of the URL, the same name used for the saved file. Entry
     * sizes are measured in bytes.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    private ExecutorService mImageThreadPool = null;
    private FileUtils fileUtils;
    /**
     * Held weakly so the singleton does not keep an Activity alive. Once cleared, get() returns
     * null and saveBitmap returns "" for that call.
     */
    private WeakReference<Context> refContext = null;
    /**
     * Image loaded call back interface
     */
    public interface OnImageLoaderListener {
        public void onImageLoaded(Bitmap bitmap, String fileName);
    }

    private static volatile ImageDownLoader instance = null;

    /**
     * A null Context returns early and leaves refContext, mMemoryCache and fileUtils null.
     * getInstance still stores this instance for the life of the process.
     */
    private ImageDownLoader(Context context) {
        if (context != null) {
            refContext = new WeakReference<Context>(context);
        } else {
            return;
        }
        // The cast applies before the division. A 268435456-byte (256 MiB) heap limit gives
        // 33554432 bytes, or 32 MiB, of cache.
        final int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Bytes per row times the number of rows, which matches cacheSize's byte units.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        fileUtils = new FileUtils(context);
    }

    /**
     * Double-checked locking on the volatile field. The Context matters only on the first call;
     * later calls return the existing instance and ignore their argument.
     */
    public static ImageDownLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageDownLoader.class) {
                if (instance == null) {
                    instance = new ImageDownLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Get key
     *
     * @param url url
     * @return md5
     */
    private String getKey(String url) {
        return DigestUtil.md5(url);
    }

    /**
     * Add bitmap to memory cache
     *
     * @param key    key
     * @param bitmap bitmap
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is kept rather than replaced, so a newer bitmap for the same key does
        // not overwrite it. Null bitmaps are never stored.
        if (null == mMemoryCache.get(key) && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 取消所有线程任务
     */
    public synchronized void cancelTask() {
        // shutdownNow interrupts running downloads and drops queued ones. Clearing the field lets
        // getThreadPool build a fresh pool on the next download.
        if (mImageThreadPool != null) {
            mImageThreadPool.shutdownNow();
            mImageThreadPool = null;
        }
    }

    private String ConvertToString(InputStream inputStream) {
        if (inputStream == null) {
            // Null input returns the literal "NULL". Here it only ends up in the error log line.
            return "NULL";
        }
        StringBuilder resultSB = new StringBuilder();
        byte[] bytes = new byte[4096];
        int len = 0;
        try {
            while ((len = inputStream.read(bytes)) != -1) {
                resultSB.append(new String(bytes, 0, len));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resultSB.toString();
    }

    public Bitmap convertBase64Image2Bitmap(String base64Image) {

        // 进行base64image数据的转化为byte数组
        try {
            LogUtils.d("==> convertBase64Image2Bitmap()");
            // Everything up to and including the first comma is dropped, so
            // "data:image/png;base64,AAAA" decodes only "AAAA". With no comma, indexOf gives -1
            // and the whole string is decoded.
            byte[] decodedBytes = Base64.decode(base64Image.substring(base64Image.indexOf(",") + 1), Base64.DEFAULT);
            LogUtils.d("==> convertBase64Image2Bitmap(),decodedBytes.length：" + decodedBytes.length);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Down load image
     *
     * @param url      url
     * @param listener listener
     * @return Bitmap
     */
    public Bitmap downloadImage(final String url, final OnImageLoaderListener listener) {
        return this.downloadImage(url, listener, false);
    }

    private static final int PERMISSION_REQUEST_CODE_DOWNLOAD_STORE = 199;
    /**
     * Always returns null. The bitmap arrives only through the listener.
     */
    public Bitmap downloadImage(final String url, final OnImageLoaderListener listener, boolean isForceSave2Sdcard) {

        if (isForceSave2Sdcard) {
            boolean permission = SQPermissions.hasPermission(refContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!permission) {//检测读写删除属性
                SQPermissions.requestStoragePermissions(refContext.get(), PERMISSION_REQUEST_CODE_DOWNLOAD_STORE, new OnGroupPermissionsRequestListener() {
                    @Override
                    public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result) {
                        // Only the first permission result is checked. On a grant, the call
                        // repeats with forcing on, which passes the permission check this time.
                        int permissionResult = result.results[0];
                        switch (permissionResult) {
                            case PackageManager.PERMISSION_DENIED:
                                ToastUtils.showToast("请前往手机-设置中开启存储权限。");
                                break;
                            case PackageManager.PERMISSION_GRANTED:
                                downloadImage(url, listener, true);
                                break;
                        }
                    }
                });
                // Nothing is downloaded yet. The listener is reached only through the retry after
                // a grant; a denial just shows the toast.
                return null;
            }
        }

        final String md5File = this.getKey(url);
        // Bound to the main looper, so the listener runs on the UI thread whichever worker
        // finishes.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (listener != null) {
                    listener.onImageLoaded((Bitmap) msg.obj, msg.getData().getString("filePath"));
                }
            }
        };
        this.getThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                // 如图片还没开启异步加载时
                Bitmap bitmap = null;
                // The "data:" prefix check is case-sensitive. Any other string, including a null
                // url, goes to the HTTP path.
                if (!TextUtils.isEmpty(url) && url.startsWith("data:")) {//base64图片
                    bitmap = convertBase64Image2Bitmap(url);
                } else {
                    bitmap = getBitmapFormUrl(url); // 在这里异步加载图片
                }

                try {
                    // saveBitmap returns "" for a null bitmap, a non-Activity context or a failed
                    // write. The listener is still called, with a null bitmap if decoding failed.
                    String filePath = fileUtils.saveBitmap(refContext.get(), md5File, bitmap, isForceSave2Sdcard);
                    Message message = handler.obtainMessage();
                    message.obj = bitmap;
                    message.getData().putString("filePath", filePath);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 添加到缓存当中
                ImageDownLoader.this.addBitmapToMemoryCache(md5File, bitmap);
            }
        });
        return null;
    }

    /**
     * Get bitmap from url
     *
     * @param urlStr url
     * @return Bitmap
     */
    public Bitmap getBitmapFormUrl(String urlStr) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urlStr);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Connecting and reading each time out after 10 seconds. A timeout is caught below
                // and yields null.
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setDoInput(true);
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.setRequestMethod("GET");

                LogUtils.d("url:" + urlStr + ", getResponseCode:" + urlConnection.getResponseCode());
                // Only 2xx responses are decoded. Any other code logs the error body and leaves
                // bitmap null.
                if (urlConnection.getResponseCode() >= HttpURLConnection.HTTP_OK
                        && urlConnection.getResponseCode() < HttpURLConnection.HTTP_MULT_CHOICE) {
                    try (InputStream inputStream = urlConnection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                } else {
                    InputStream errorStream = urlConnection.getErrorStream();
                    LogUtils.d("url:" + urlStr + ", getResponseCode:" + urlConnection.getResponseCode() + ",content:"
                            + ConvertToString(errorStream));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } catch (Throwable e) {
            throw e;
        }
        return bitmap;
    }

    public Bitmap getBitmapFromMemCache(String url) {
        // The cache is keyed by the MD5 hex, so callers pass the raw URL and it is hashed here.
        final String key = this.getKey(url);
        url = String.format("getBitmapFromMemCache url: %s, md5Key：%s", url, key);
        return mMemoryCache.get(key);
    }


    /**
     * preventing to many background thread for image downloader
     */
    public synchronized ExecutorService getThreadPool() {
        // A fixed pool of two threads, so at most two downloads run at once and the rest queue.
        if (mImageThreadPool == null) {
            synchronized (ExecutorService.class) {
                if (mImageThreadPool == null) {
                    // 为了下载图片更加的流畅，用了2个线程来下载图片
                    mImageThreadPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return mImageThreadPool;
    }

    public Bitmap load(final String url) {
        return this.load(url, null);
    }

    public Bitmap load(final String url, final OnImageLoaderListener listener) {
        return this.load(url, listener, false);
    }

    /**
     * Load to memory
     *
     * @param url                url
     * @param listener           listener
     * @param isForceSave2Sdcard true 强制保存到sdcard，需要sdcard读写权限,false优先使用内存存储
     * @return Bitmap
     */
    public Bitmap load(final String url, final OnImageLoaderListener listener, boolean isForceSave2Sdcard) {
        // A null or empty URL returns null without calling the listener.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 首先从内存快读取
        Bitmap bitmap = getBitmapFromMemCache(url);
        if (null != bitmap) {
            if (listener != null) {
                // A cache hit calls the listener synchronously on the caller's thread with "" as
                // the file path.
                listener.onImageLoaded(bitmap, "");
            }
            return bitmap;
        }

        // A zero-length file is treated as absent and downloaded again. The lookup uses the
        // directory chosen by the last saveBitmap flag, so a file saved under the other root is
        // not found.
        if (fileUtils.isFileExists(this.getKey(url)) && fileUtils.getFileSize(this.getKey(url)) != 0) {
            // SD卡读取
            bitmap = fileUtils.getBitmap(this.getKey(url));
            this.addBitmapToMemoryCache(this.getKey(url), bitmap);
            if (listener != null) {
                listener.onImageLoaded(bitmap, "");
            }
            return bitmap;
        }

        // 如果都没有，就去下载这张图片
        this.downloadImage(url, listener, isForceSave2Sdcard);
        return null;
    }

}
