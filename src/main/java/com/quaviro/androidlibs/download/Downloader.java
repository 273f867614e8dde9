/*
 * Downloads an APK through the system DownloadManager, reports progress to a DownloadListener and
 * opens the package installer when the file is done. The download id, URL, file name and version
 * go into DBUtil storage, so a new Downloader built with the same URL and version picks up the
 * earlier download's state. A completion broadcast receiver and a content observer on the
 * downloads provider both feed status back. The observer path is updateView, then the main-looper
 * handler, then callbackByStatus. down() is the entry point: it installs a finished file or calls
 * realDown, which asks for storage permission, enqueues the request and persists its details.
 * setDownloadListener must be called before down(), because realDown and callbackByStatus call the
 * listener without a null check.
 */
package com.quaviro.androidlibs.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.SimpleWidgets;
import com.quaviro.androidlibs.sqpermissions.GroupPermissionsResult;
import com.quaviro.androidlibs.sqpermissions.OnGroupPermissionsRequestListener;
import com.quaviro.androidlibs.sqpermissions.SQPermissions;
import com.quaviro.sdk.common.FileProviderUtils;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.common.NetworkUtils;
import com.quaviro.sdk.common.ToastUtils;

import java.io.File;

public class Downloader {
    /**
     * Request code passed to SQPermissions when realDown asks for storage permission.
     */
    private static final int PERMISSION_REQUEST_CODE_DOWNLOAD_STORE = 199;
    /**
     * Provider URI watched by DownloadChangeObserver; registration passes true, so changes to rows
     * beneath it also notify.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private Context context;
    private String downloadUrl;
    /**
     * Storage name and keys for the last enqueued download. realDown writes them; the constructor,
     * isSameDownloadUrl, isSameUpdateVersion, down and installApk read them back.
     */
    private String DB_DOWNLOAD = "sdk_sq_db_download";
    private String KEY_DOWNLOAD_ID = "sdk_sq_key_downloadId";
    private String KEY_DOWNLOAD_URL = "sdk_sq_key_download_url";
    private String KEY_DOWNLOAD_NAME = "sdk_sq_key_download_name";
    private String KEY_DOWNLOAD_VERSION = "sdk_sq_key_download_version";

    private int downloadType = 1;

    private DownloadListener downloadListener;
    private String downloadVersion;
    private long downloadSize;
    private long totalSize;

    /**
     * isDownloading stops realDown from enqueueing a second request; the receiver and
     * callbackByStatus clear it on success or failure.
     */
    private boolean isDownloading = false;
    /**
     * When this is true and downloadStatus is STATUS_SUCCESSFUL, down() installs instead of
     * downloading.
     */
    private boolean isComplete = false;
    /**
     * Placeholder only: realDown replaces it with a generated name, and installApk always reloads
     * the name from storage.
     */
    private String download_file_name = "sdk_sq_update_temp.apk";
    private DownloadChangeObserver downloadObserver;
    //系统下载器
    private DownloadManager downloadmanager = null;
    //下载ID
    private long downloadId = 0;
    private DownloadManagerPro downloadManagerPro;
    /**
     * Starts as PENDING; callbackByStatus checks for PENDING or FAILED to decide whether a status
     * of 0 is ignored.
     */
    private int downloadStatus = DownloadManager.STATUS_PENDING;

    /**
     * The stored id is loaded whatever the URL and version, so later observer callbacks still
     * query that download.
     */
    public Downloader(Context context, String downloadUrl, String downloadVersion) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.downloadVersion = downloadVersion;
        downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new DownloadManagerPro(downloadmanager);
        downloadId = DBUtil.getLong(context, DB_DOWNLOAD, KEY_DOWNLOAD_ID);
        // Status is only queried at once when both the stored URL and version match. For example,
        // a finished download of the same version restores STATUS_SUCCESSFUL through
        // callbackByStatus, and the next down() goes straight to installing.
        if (isSameDownloadUrl(downloadUrl) && isSameUpdateVersion(downloadVersion)) {
            updateView();
        }
        // Starts listening right away so that an earlier download still running keeps reporting.
        registerObserver();
    }

    private boolean isSameDownloadUrl(String url) {
        String lastUrl = DBUtil.getString(context, DB_DOWNLOAD, KEY_DOWNLOAD_URL);
        // The stored value is the receiver of equals, and the argument may be null, which simply
        // gives false.
        boolean result = lastUrl.equals(url);
        LogUtils.d("[downloader] isSameDownloadUrl:" + result + "\n ,lastUrl:" + lastUrl + "\n ,newUrl:" + url);
        return result;
    }

    private boolean isSameUpdateVersion(String version) {
        String lastVersion = DBUtil.getString(context, DB_DOWNLOAD, KEY_DOWNLOAD_VERSION);
        boolean result = lastVersion.equals(version);
        LogUtils.d("[downloader] isSameUpdateVersion:" + result + "\n ,lastUrl:" + lastVersion + "\n ,newUrl:" + version);
        return result;
    }

    /**
     * Registers the receiver and the observer once; the receiver releases both when the download
     * ends, and the next down() registers them again.
     */
    private void registerObserver() {
        // Guards against registering twice; downloadObserver is null only before the first
        // registration or after the receiver has unregistered both listeners.
        if (downloadObserver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered through the application context, which is the same context onReceive uses to
        // unregister.
        context.getApplicationContext().registerReceiver(downloadCompleteReceiver, intentFilter);
        // With a null Handler, ContentObserver delivers onChange on a binder thread. This is why
        // updateView posts its result to a main-looper handler.
        downloadObserver = new DownloadChangeObserver(null);
        context.getContentResolver().registerContentObserver(CONTENT_URI, true,
                downloadObserver);
    }

    /**
     * 下载接收器
     */
    private final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which fails the id > 0 check; broadcasts for other
            // downloads fail the id comparison.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String action = intent.getAction();
            String msg = "下载完成：" + id + ",action:" + action;
            if (id > 0 && id == downloadId) {
                // Both listeners are released once the tracked download ends, and downloadObserver
                // is nulled so that the next down() registers them again.
                context.getApplicationContext().unregisterReceiver(this);
                context.getContentResolver().unregisterContentObserver(downloadObserver);
                downloadObserver = null;
                // Any final status other than SUCCESSFUL is treated as an error and resets
                // downloadStatus to PENDING, so the next down() starts a new download.
                int status = downloadManagerPro.getStatusById(id);
                // Status and flags are only updated when a listener is set.
                if (null != downloadListener) {
                    boolean isCompleted = status == DownloadManager.STATUS_SUCCESSFUL;
                    if (isCompleted) {
                        downloadStatus = DownloadManager.STATUS_SUCCESSFUL;
                        downloadListener.onComplete();
                        // Installation follows onComplete directly, with no further call needed.
                        installApk();
                    } else {
                        downloadStatus = DownloadManager.STATUS_PENDING;
                        downloadListener.onError();
                    }
                    isComplete = isCompleted;
                    isDownloading = false;
                }
            }
        }
    };

    /**
     * Maps a DownloadManager status to listener callbacks and state. A status of 0 is none of
     * DownloadManager's codes. After a success (downloadStatus 8), a 0 shows a toast and is
     * handled as FAILED: the entry is removed and onError fires. While downloadStatus is PENDING
     * or FAILED, a 0 is ignored.
     */
    public void callbackByStatus(int status, long downloadSize, long totalSize) {
        if (status == 0) {
            if (downloadStatus != DownloadManager.STATUS_PENDING && downloadStatus != DownloadManager.STATUS_FAILED) {
                ToastUtils.showToast("更新文件已被删除。");
                status = DownloadManager.STATUS_FAILED;
            } else {
                return;
            }
        }
        downloadStatus = status;
        switch (status) {
            case DownloadManager.STATUS_PAUSED:
                downloadListener.onPause();
                break;
            case DownloadManager.STATUS_PENDING:
                break;
            case DownloadManager.STATUS_RUNNING:
                // onUpdate fires only when the byte count changes, so repeated observer
                // notifications with the same count give one callback.
                if (this.downloadSize != downloadSize) {
                    this.downloadSize = downloadSize;
                    this.totalSize = totalSize;
                    downloadListener.onUpdate(downloadSize, totalSize);
                }
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                isComplete = true;
                isDownloading = false;
                downloadListener.onComplete();
                break;
            case DownloadManager.STATUS_FAILED:
                // The failed entry is removed from DownloadManager before onError, and
                // isDownloading is cleared so realDown can enqueue again.
                downloadmanager.remove(downloadId);
                isComplete = false;
                isDownloading = false;
                downloadListener.onError();
                break;
        }
    }

    /**
     * When downloadStatus is SUCCESSFUL but isComplete is false, nothing is installed or enqueued;
     * only the observer is re-registered.
     */
    public void down() {
        LogUtils.d("call down(), downloadStatus:" + downloadStatus + ", isComplete:" + isComplete);
        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
            if (isComplete) {
                // Reloaded from storage because the download may have been enqueued by an earlier
                // Downloader instance.
                download_file_name = DBUtil.getString(context, DB_DOWNLOAD, KEY_DOWNLOAD_NAME);
                LogUtils.d("download file:" + download_file_name);
                installApk();
                return;
            }
        } else {
            // 1 表示 WiFi 网络
            if (NetworkUtils.getSimpleNetWorkType(context) != 1) {
                // On a non-WiFi network, the download starts only if the user confirms; cancelling
                // enqueues nothing.
                SimpleWidgets.ShowConfirmDialogParams showDialogParams = new SimpleWidgets.ShowConfirmDialogParams("当前处于移动网络，下载将耗费流量\n是否继续下载？");
                showDialogParams.cancelLabel = "取消";
                showDialogParams.title = "温馨提示";
                showDialogParams.content = "当前处于移动网络，下载将耗费流量\n是否继续下载？";
                showDialogParams.okLabel = "确定";
                SimpleWidgets.getInstance().showConfirm(showDialogParams, (param) -> {
                    if (param.isOk) {
                        realDown();
                    }
                });
            } else {
                realDown();
            }
        }
        // Runs on every path that does not return early, including before the confirm dialog is
        // answered, so callbacks resume for the stored id.
        registerObserver();
    }

    /**
     * Any change under CONTENT_URI triggers updateView, which only queries the stored downloadId,
     * so changes to other downloads just repeat the same query.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }

    /**
     * Builds the path from the app's external Downloads directory and the stored file name, which
     * is the destination realDown gives DownloadManager. A missing file resets state and restarts
     * through down().
     */
    public void installApk() {
        download_file_name = DBUtil.getString(context, DB_DOWNLOAD, KEY_DOWNLOAD_NAME);
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + download_file_name;
        File file = new File(filePath);
        LogUtils.d("[downloader] installApk filePath:" + file.getAbsolutePath());
        if (file.exists()) {
            try {
                Intent openFile = new Intent(Intent.ACTION_VIEW);
                openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Uri uri;
                // Above M, a FileProvider content URI with a read grant is used for the installer;
                // on M and below, a plain file URI is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProviderUtils.getUriForFile(file);
                    openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                openFile.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(openFile);
            } catch (Exception e) {
                e.printStackTrace();
                // If the installer activity cannot start, the user only gets a toast; the
                // downloaded file stays in place.
                ToastUtils.showToast("更新已完成，请打开下载器安装最新游戏包。");
            }
        } else {
            ToastUtils.showToast("文件不存在，将重新下载。");
            // With status PENDING and isComplete false, the down() call below takes the download
            // branch and fetches a fresh copy.
            downloadStatus = DownloadManager.STATUS_PENDING;
            isComplete = false;
            down();
        }
    }

    /**
     * If permission is missing, it requests it and calls itself again once granted. Only the first
     * entry of the result array is checked.
     */
    public void realDown() {
        if (!SQPermissions.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SQPermissions.requestStoragePermissions(context, PERMISSION_REQUEST_CODE_DOWNLOAD_STORE, new OnGroupPermissionsRequestListener() {
                @Override
                public void onGroupPermissionsRequestResult(@NonNull GroupPermissionsResult result) {
                    //权限申请结果
                    switch (result.results[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            //允许
                            realDown();
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            //拒绝
                            ToastUtils.showToast("请前往手机-设置中开启存储权限。");
                            break;
                    }
                }
            });
            return;
        }
        // Stops a second enqueue while one is running; the user gets a toast instead.
        if (isDownloading) {
            ToastUtils.showToast("下载更新中，请耐心等待。");
            return;
        }
        Uri resource = Uri.parse(downloadUrl);

        //设置用于下载时的一些属性。
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).mkdir();
        // Each download gets a new name of the form <package>_<currentTimeMillis>.apk, so an older
        // file is never overwritten.
        download_file_name = context.getPackageName() + "_" + System.currentTimeMillis() + ".apk";
        LogUtils.d("开始下载操作:" + download_file_name);
        downloadListener.onStart();
        DownloadManager.Request request = new DownloadManager.Request(resource)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, download_file_name);
        // The id returned by enqueue is what the receiver and updateView match against; saving it
        // lets a later instance resume tracking.
        downloadId = downloadmanager.enqueue(request);
        //把相关信息存到db中
        DBUtil.setLong(context, DB_DOWNLOAD, KEY_DOWNLOAD_ID, downloadId);
        DBUtil.setString(context, DB_DOWNLOAD, KEY_DOWNLOAD_URL, downloadUrl);
        DBUtil.setString(context, DB_DOWNLOAD, KEY_DOWNLOAD_NAME, download_file_name);
        DBUtil.setString(context, DB_DOWNLOAD, KEY_DOWNLOAD_VERSION, downloadVersion);
        // Set only after a successful enqueue; it is cleared by the receiver or by a SUCCESSFUL or
        // FAILED callback.
        isDownloading = true;
    }

    /**
     * Runs on the main looper, so every listener callback from the observer path arrives on the
     * main thread. arg1 and arg2 carry the downloaded and total bytes as ints, and obj carries the
     * status.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long downloadSize = msg.arg1;
            long totalSize = msg.arg2;
            // obj is the status autoboxed as an Integer by updateView.
            int status = (int) msg.obj;
            LogUtils.d("downloadSize:" + downloadSize + ",totalSize:" + totalSize + ",status:" + status);
            callbackByStatus(status, downloadSize, totalSize);
        }
    };

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }

    /**
     * Returns early when the id is 0 or negative, which means nothing has been enqueued or stored
     * yet. The array it reads is ordered as downloaded bytes, total bytes, then status.
     */
    public void updateView() {
        //根据状态来更新
        if (downloadId <= 0) {
            return;
        }
        int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
        handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }
}
