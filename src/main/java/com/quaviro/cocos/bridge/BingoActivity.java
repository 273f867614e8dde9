/*
 * Hosts the Cocos2d-x game and lays a launch overlay over it that shows resource-update progress,
 * version text and a fix button. Static callbacks can be called from any thread. Each checks the
 * static instance and hands its work to the UI thread through runOnUiThreadSafe. Picking a picture
 * opens the system gallery, compresses the chosen file with Luban and reports a code and JSON
 * through CocosBridgeAPI.onChoosePictureCallback. Uploads stream a file by HTTP PUT on a shared
 * thread pool and report through onUploadFileCallback. The overlay view is built in onCreate, and
 * hideLaunchingView later sets it to null, after which progress and version updates fail inside
 * their try blocks.
 */
package com.quaviro.cocos.bridge;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.sdk.common.module.unit.FileSize;
import com.quaviro.sdklibs.utils.PluginHelper;
import com.quaviro.top.zibin.luban.CompressionPredicate;
import com.quaviro.top.zibin.luban.Luban;
import com.quaviro.top.zibin.luban.OnCompressListener;
import com.quaviro.top.zibin.luban.OnRenameListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class BingoActivity extends Cocos2dxActivity {

    private static final String TAG = Cocos2dxActivity.class.getSimpleName();
    /**
     * Assigned in onCreate and never cleared here. Every static callback returns silently while it
     * is still null.
     */
    public static BingoActivity instance;

    /**
     * Values of ProgressInfo.status that choose the text branch in onLoadingProgress. Any other
     * value leaves the detail text empty and the fix button unchanged.
     */
    public static final int DOWNLOAD = 0;
    public static final int UNCOMPRESS = 1;
    public static final int LOAD_RESOURCES = 2;

    /**
     * Shared by every uploadFile call: at most five uploads run at once, and further ones wait in
     * the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Chunk size in bytes for copying the upload file into the connection stream.
     */
    private static final int BUFFER_SIZE = 4096;

    // 启动屏等待 View
    protected View mLaunchingView;

    private static String cachePath;
    // 选择图片
    private static final int SELECT_PICTURE = 10001;
    // 权限
    private final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10005;


    /**
     * Filled from JSON by PluginHelper.toJavaObject in onSetVersion, which reads only app_version
     * and localResVsersion.
     */
    static public class CacheInfo {
        public String res_version;
        public String app_version;
        public String file_md5;
        public String localResVsersion;
        public String updateResVsersion;
    }


    /**
     * Parsed in choosePicture only as a null check; count and sizeType are not read, and one
     * picture is always picked.
     */
    static public class ChooseInfo {
        public Integer count;// 最大选择数量
        public String sizeType;// 选择图片大小类型
    }

    /**
     * Serialized with PluginHelper.toJSONString as the success payload of a picture pick;
     * compressWithLs always adds exactly one entry.
     */
    static public class chooseFiles  {
        public ArrayList<fileInfo> files = new ArrayList<>();
    }

    static public class fileInfo {
        public long size;
        public String filePath;
    }

    /**
     * For DOWNLOAD, total and progress are byte counts passed to FileSize.formatBytes; for
     * UNCOMPRESS they are file counts. remainTime is in seconds and goes to formatTime.
     */
    static public class ProgressInfo {
        public int status;
        public double total;
        public double progress;
        public double remainTime;
        public String downSpeed;
        public String fileName;
    }

    /**
     * cosHost and cosKey form the PUT URL, and authorization and securityToken are sent as request
     * headers. filePath must be non-empty or the upload fails with -1001.
     */
    static public class UploadInfo {
        public String filePath;
        public String cosHost;
        public String cosKey;
        public String authorization;
        public String securityToken;
    }

    public BingoActivity() {
    }

    /**
     * Parses the JSON, then switches the overlay from the spinner and check text to the progress
     * panel, filling bar, percent and detail text by status. Any exception is caught and printed,
     * including the null-pointer one once hideLaunchingView has cleared mLaunchingView.
     */
    protected void onLoadingProgress(final String data){
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                try {
                    CocosBridgeAPI.hideLuanchView();
                    ProgressInfo progressInfo = PluginHelper.toJavaObject(data, ProgressInfo.class);
                    if(progressInfo == null){
                        return;
                    }
                    double total = progressInfo.total;
                    double progress = progressInfo.progress;

                    // Example: progress 2500000 of total 10000000 gives 25. A zero total gives NaN
                    // or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                    int percent = (int) (progress * 100 / total);
                    // 隐藏loading
                    TextView titleView = mLaunchingView.findViewById(R.id.check_update);
                    titleView.setVisibility(View.GONE);
                    // 隐藏loading icon
                    ImageView loadingIcon = mLaunchingView.findViewById(R.id.loading_icon);
                    loadingIcon.setVisibility(View.GONE);
                    // The fade to alpha 0 sets the icon up so the LOAD_RESOURCES branch can fade
                    // it back to 1.
                    loadingIcon.animate().alpha(0.0f).setDuration(50).start();
                    // 显示进度控件
                    RelativeLayout loadingUpdate = mLaunchingView.findViewById(R.id.loadingUpdate);
                    loadingUpdate.setVisibility(View.VISIBLE);
                    // 显示进度条
                    ProgressBar progressBar = mLaunchingView.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax(100);
                    progressBar.setProgress(percent);
                    // 显示进度百分比
                    TextView tvProgress = mLaunchingView.findViewById(R.id.tv_progress);
                    tvProgress.setVisibility(View.VISIBLE);
                    tvProgress.setText(percent + "%");
                    // 显示进度简述
                    TextView briefProgress = mLaunchingView.findViewById(R.id.progress_brief);
                    briefProgress.setVisibility(View.VISIBLE);
                    // 显示进度详述
                    int status = progressInfo.status;
                    String downSpeed = progressInfo.downSpeed;
                    double downRemainTime = progressInfo.remainTime;
                    String fileName = progressInfo.fileName;

                    TextView detailsProgress = mLaunchingView.findViewById(R.id.progress_details);
                    detailsProgress.setVisibility(View.VISIBLE);
                    // The remaining time is truncated to whole seconds; 0 seconds formats as an
                    // empty string.
                    String remainTime = instance.formatTime((long)downRemainTime);
                    String downNum = FileSize.formatBytes((long) total);
                    String downedNum = FileSize.formatBytes((long) progress);
                    Button btn_fix = mLaunchingView.findViewById(R.id.btn_fix);
                    String progressStr = "";
                    // DOWNLOAD shows size, speed, file name and time left. UNCOMPRESS shows counts
                    // such as 120/480. LOAD_RESOURCES shows the fix button and brings the spinner
                    // back.
                    if (status == DOWNLOAD) {
                        btn_fix.setVisibility(View.GONE);
                        briefProgress.setText("正在为您下载更新资源包");
                        progressStr = "本次下载" + downNum + ",速度" + downSpeed + "/s(" + fileName + ")" + ",预计剩余时间" + remainTime;
                    }else if(status == UNCOMPRESS) {
                        btn_fix.setVisibility(View.GONE);
                        briefProgress.setText("正在为您解压更新资源包");
                        progressStr = "文件数量:" + (long) progress + "/" + (long)total + "(个)";
                    }else if(status == LOAD_RESOURCES) {
                        btn_fix.setVisibility(View.VISIBLE);
                        briefProgress.setText("正在为您加载游戏资源");
                        progressStr = "正在优化本地资源(此过程不消耗流量)";
                        loadingIcon.setVisibility(View.VISIBLE);
                        loadingIcon.animate().alpha(1.0f).setDuration(50).start();
                    }
                    detailsProgress.setText(progressStr);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, reached on the UI thread through onLoadingCompleteCallback.
     */
    protected void onLoadingComplete(){
    }

    /**
     * Example: app_version "1.2" and localResVsersion "35" show "App:v1.2 Res:v35". A missing
     * field prints as "null".
     */
    protected void onSetVersion(final String versionInfo){
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                try {
                    CacheInfo cacheInfo = PluginHelper.toJavaObject(versionInfo, CacheInfo.class);
                    if(cacheInfo == null){
                        return;
                    }
                    String version = "App:v"+ cacheInfo.app_version + " Res:v" + cacheInfo.localResVsersion;
                    TextView tvVersion = mLaunchingView.findViewById(R.id.tv_version);
                    tvVersion.setText(version);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Empty static entry point. Calling it has no effect.
     */
    public static void onCheckUpdateCallback() {

    }

    public static void onFileListDownloadCompleteCallback() {

    }

    /**
     * Typical callback pattern: callable from any thread, ignored before onCreate, then run on the
     * UI thread.
     */
    public static void onLoadingCompleteCallback() {
        if (instance == null) {
            return;
        }
        instance.runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                instance.onLoadingComplete();
            }
        });
    }

    /**
     * The data reaches the UI thread twice in a row: this method posts onLoadingProgress, and that
     * method posts its own runnable again.
     */
    public static void onLoadingProgressCallback(final String data) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                instance.onLoadingProgress(data);
            }
        });
    }

    public static void onSetVersionCallback(final String cacheInfo) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                instance.onSetVersion(cacheInfo);
            }
        });
    }

    /**
     * Asks only when WRITE_EXTERNAL_STORAGE is not yet granted. The answer comes back to
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE.
     */
    public void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Fades the overlay out over 250 ms, then hides it and drops the reference. The Handler is
     * created inside the UI runnable, so the delayed step also runs on the main thread.
     */
    public void hideLaunchingView() {
        if (this.mLaunchingView != null) {
            instance.runOnUiThreadSafe(new Runnable() {
                @Override
                public void run() {
                    mLaunchingView.animate().alpha(0f).setDuration(250).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checked because two quick calls schedule two delayed steps, and
                            // the first one sets the field to null.
                            if (mLaunchingView != null) {
                                mLaunchingView.clearAnimation();
                                mLaunchingView.setVisibility(View.GONE);
                                mLaunchingView = null;
                            }
                        }
                    }, 250L);
                }
            });

        }

    }

    protected void setLaunchingView(View mLaunchingView) {
        this.mLaunchingView = mLaunchingView;
    }


    /**
     * Example: 3725 seconds gives sec 5 and min 62, then hours 1 and min 2, so the result is
     * "1小时2分钟5秒". Zero parts are left out, so 120 gives "2分钟" and 0 gives "".
     */
    protected String formatTime(long seconds) {
        long sec = seconds%60;
        long min = seconds/60;
        long hours = min/60;
        min = min % 60;

        String strTime = "";
        if(hours > 0) {
            strTime += hours + "小时";
        }
        if(min > 0) {
            strTime += min + "分钟";
        }
        if(sec > 0) {
            strTime += sec + "秒";
        }

        return strTime;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any static callback that runs during the superclass
        // setup already finds an instance.
        instance = this;
        super.onCreate(savedInstanceState);
        PluginHelper.initWithMainActivity(this);
        // 初始化 CocosBridgeApi 内容
        CocosBridgeAPI.initContent(this);

        System.out.println("------------------BingoActivity onCreate -------------------");
        // 允许内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. It is later added with addContentView at MATCH_PARENT size,
        // so it covers the Cocos view.
        this.mLaunchingView = inflater.inflate(R.layout.launching_view, null);
        ImageView loadingIcon = mLaunchingView.findViewById(R.id.loading_icon);
        // The linear interpolator keeps the spinner turning at a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadingIcon.startAnimation(operatingAnim);

        // An optional background image. If the file is missing or cannot be decoded, the layout's
        // default image stays.
        String filePath = CocosBridgeAPI.fullPathForFilename("/assets/loadingbg/loading_bg.jpg");
        if (new File(filePath).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ImageView loadingBgView = mLaunchingView.findViewById(R.id.loading_bg);
            if (bitmap != null && loadingBgView != null) {
                loadingBgView.setImageBitmap(bitmap);
            }
        }

        // The progress panel stays hidden until the first onLoadingProgress call. The fix button
        // is visible from the start, and a tap forwards CocosBridgeAPI.rollbackCallbackId.
        RelativeLayout loadingUpdate = mLaunchingView.findViewById(R.id.loadingUpdate);
        loadingUpdate.setVisibility(View.GONE);
        final Button fixBtn = mLaunchingView.findViewById(ResUtil.getId(this, "btn_fix"));
        fixBtn.setVisibility(View.VISIBLE);
        fixBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CocosBridgeAPI.showRollbackCallback(CocosBridgeAPI.rollbackCallbackId);
            }
        });
        setLaunchingView(mLaunchingView);

        if (this.mLaunchingView != null) {
            this.addContentView(this.mLaunchingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        CocosBridgeAPI.showLuanchView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                boolean granted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean allowed = (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
        }
    }

    /**
     * Wraps work for the UI thread and catches any exception it throws. In a debuggable build, the
     * message and stack trace are shown in a dialog; otherwise the exception is dropped without a
     * trace.
     */
    public void runOnUiThreadSafe(final Runnable runnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("Error")
                                .setMessage(e.getMessage() + Arrays.toString(e.getStackTrace()))
                                .show();
                    }
                }
            }
        });
    }


    /**
     * Opens the system gallery picker with request code SELECT_PICTURE. The result arrives in
     * onActivityResult.
     */
    public static void choosePicture(final String info) {
        if (instance == null) {
            return;
        }

        instance.runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {

                ChooseInfo chooseInfo = PluginHelper.toJavaObject(info, ChooseInfo.class);
                if (chooseInfo == null) return;

                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                instance.startActivityForResult(intent, SELECT_PICTURE);
            }
        });
    }

    /**
     * Only a successful SELECT_PICTURE result with data goes on to compression. A cancel, or any
     * other request code handled by this activity, reports -1 with a failure message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The content URI is turned into a file path, and the compressed copy is written into
            // that file's directory.
            String filepath = FilePathHelper.getAbsPathFromUri(this, uri);
            File file = new File(filepath);
            compressWithLs(file);
        } else {
            CocosBridgeAPI.onChoosePictureCallback(-1, "图片选择失败！", "");
        }
    }

    /**
     * 使用 Luban 压缩所选图片，并回调结果
     *
     * @param file
     */
    private void compressWithLs(File file) {
        try {
            // ignoreBy(100) sets Luban's size threshold below which the file is not compressed. A
            // file with no parent directory throws here and is reported as -2001.
            Luban.with(this).load(file).ignoreBy(100).setTargetDir(file.getParentFile().getAbsolutePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIF files are excluded from compression.
                            if (TextUtils.isEmpty(path)) {
                                return false;
                            } else {
                                return !path.toLowerCase().endsWith(".gif");
                            }
                        }
                    })
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            try {
                                // The output name is the MD5 of the source path in base 32 plus
                                // ".jpg", so the same source path always gets the same name. If
                                // MD5 is unavailable, -2003 is reported and an empty name is
                                // returned.
                                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                                messageDigest.update(filePath.getBytes());
                                return new BigInteger(1, messageDigest.digest()).toString(32) + ".jpg";
                            } catch (NoSuchAlgorithmException e) {
                                CocosBridgeAPI.onChoosePictureCallback(-2003, e.getMessage(), "");
                                e.printStackTrace();
                            }
                            return "";
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // On success, a single-entry list with the file's length in bytes and
                            // its absolute path is sent with code 0.
                            String filepath = file.getAbsolutePath();
                            chooseFiles files = new chooseFiles();
                            fileInfo info = new fileInfo();
                            info.size = file.length();
                            info.filePath = filepath;
                            files.files.add(info);
                            String jsonStr = PluginHelper.toJSONString(files);
                            CocosBridgeAPI.onChoosePictureCallback(0, "", jsonStr);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // -2002 means compression failed; -2001 below means the Luban call
                            // itself threw.
                            CocosBridgeAPI.onChoosePictureCallback(-2002, e.getMessage(), "");
                        }
                    }).launch();
        } catch (Exception e) {
            CocosBridgeAPI.onChoosePictureCallback(-2001, "", "");
            e.printStackTrace();
        }


    }

    /**
     * 读取图片的宽高值
     *
     * @param file
     * @return
     */
    private int[] computeSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);//此时返回bm为空
        int[] size = {options.outWidth, options.outHeight};
        return size;

    }

    /**
     * A fresh random UUID string on each call.
     */
    private static String generateRequestId() {
        String reqID = UUID.randomUUID().toString();
        return reqID;
    }

    /**
     * Runs on the executor, so the upload callbacks are made from a pool thread, not the UI
     * thread. Result codes are -1001 for missing info, -1 for a bad URL or an I/O error, 0 for
     * HTTP 200, and otherwise the HTTP status.
     */
    public static void uploadFile(final String uploadInfoJson) {
        executor.execute(() -> {
            UploadInfo uploadInfo = PluginHelper.toJavaObject(uploadInfoJson, UploadInfo.class);
            if (uploadInfo == null || TextUtils.isEmpty(uploadInfo.filePath)) {
                CocosBridgeAPI.onUploadFileCallback(-1001, "", "");
                return;
            }

            File file = new File(uploadInfo.filePath);
            String cosHost = uploadInfo.cosHost;
            String cosKey = uploadInfo.cosKey;
            String authorization = uploadInfo.authorization;
            String securityToken = uploadInfo.securityToken;

            URL url;
            try {
                String specUrlStr = String.format("https://%s/%s", cosHost, cosKey);
                url = new URL(specUrlStr);
            } catch (MalformedURLException e) {
                CocosBridgeAPI.onUploadFileCallback(-1, e.getMessage(), "");
                e.printStackTrace();
                return;
            }

            HttpURLConnection connection = null;

            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                // Allows 30 seconds to connect and 10 seconds between reads of the response.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // The declared length is read from the file before streaming, and the body is
                // exactly the bytes read from that file.
                connection.setRequestProperty("Content-Length", String.valueOf(file.length()));
                connection.setRequestProperty("Authorization", authorization);
                connection.setRequestProperty("x-cos-security-token", securityToken);
                connection.setRequestProperty("Host", cosHost);
                // Try-with-resources closes both streams before getResponseCode reads the reply.
                try (OutputStream outputStream = connection.getOutputStream();
                     FileInputStream inputStream = new FileInputStream(file)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;
                    long totalBytesRead = 0;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;
                    }
                    outputStream.flush();
                }
                int responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();
                // Only status 200 counts as success and deletes the local file. Other 2xx codes go
                // to the else branch with their own code.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    if (file.exists()) {
                        file.delete();
                    }
                    CocosBridgeAPI.onUploadFileCallback(0, responseMessage, "");
                } else {
                    CocosBridgeAPI.onUploadFileCallback(responseCode, responseMessage, "");
                }
            } catch (IOException e) {
                e.printStackTrace();
                CocosBridgeAPI.onUploadFileCallback(-1, e.getMessage(), "");
            } finally {
                // Runs for every outcome after the connection opens, including I/O failures.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Replaces the default back behaviour with an exit confirmation. super is not called, so the
     * back key never closes the activity directly.
     */
    @Override
    public void onBackPressed() {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                AlertDialog exitDialog = new AlertDialog.Builder(Cocos2dxHelper.getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert)
                        .setTitle(R.string.exit_dialog_title)
                        .setMessage(R.string.exit_dialog_message)
                        .setPositiveButton(R.string.exit_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                runOnUiThreadSafe(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().exitApp();
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.exit_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                // If the dialog has no window, requireNonNull throws, and runOnUiThreadSafe
                // catches it.
                Objects.requireNonNull(exitDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                exitDialog.show();
            }
        });
    }

    /**
     * Builds the Luban/image directory under external storage, creates any missing folders and
     * returns the path with a trailing slash.
     */
    private String getPath() {

        final String ls_path_root = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(ls_path_root);
        file.mkdirs();
        return ls_path_root;
    }

    /**
     * MAIN or VIEW intents that carry a data URI trigger onSchemeCallback. The URI itself is not
     * passed on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if ((Intent.ACTION_MAIN.equals(action) || Intent.ACTION_VIEW.equals(action))
                && intent.getData() != null) {
            CocosBridgeAPI.onSchemeCallback();
        }


    }


}
