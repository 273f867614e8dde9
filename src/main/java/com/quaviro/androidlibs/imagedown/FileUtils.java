/*
 * Stores PNG images and small text files in a "/gameusdk" folder, under either the public Pictures
 * directory or the app's cache directory. getStorageDirectory makes that choice from two static
 * fields: mDataRootPath, set whenever an instance is built with a non-null Context, and
 * isForceSave2SDCard, set as a side effect of each saveBitmap call. Every instance and static
 * helper shares these fields, so the last saveBitmap call decides where later lookups and deletes
 * resolve. Image names get ".png" appended before saving or lookup. insertImageToGallery writes
 * separately through the media store.
 */
package com.quaviro.androidlibs.imagedown;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaviro.sdk.common.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    /**
     * A folder named for SDK
     */
    private final static String FOLDER_NAME = "/gameusdk";

    /**
     * Resolved once at class load, before and independent of any Context.
     */
    private static String mSdRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();//get directory /SDcard/Pictures

    //  /storage/emulated/0/Android/data/packagename/cache/
    private static String mDataRootPath = null;

    /**
     * Starts false, so paths use the cache root until a saveBitmap call passes true. It then keeps
     * the last value passed, for all callers.
     */
    private static boolean isForceSave2SDCard = false;

    /**
     * Prefers the external cache and falls back to the internal cache. This overwrites the shared
     * static root. Until some instance sets it, the null root turns into the relative path
     * "null/gameusdk" in getStorageDirectory.
     */
    public FileUtils(Context context) {
        if (context != null) {
            File saveDir =  context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            mDataRootPath = saveDir.getPath();
        }
    }


    /**
     * 删除本地存储的会员/用户账号记录
     */
    public static boolean deleteUserAccountFile(String fileName){
        // Searches only the current storage directory, which depends on the flag left by the last
        // saveBitmap call.
        File file = new File(getStorageDirectory());
        File fileSD = null;

        if (!file.exists() || !file.isDirectory())//路径不存在或文件非文件夹类型
            return false;

        fileSD = new File(file, fileName);
        // Returns true only when the file existed and the delete succeeded. fileSD is never null
        // at this point.
        if (fileSD != null && fileSD.exists() && fileSD.delete()){
            LogUtils.i("已成功删除" + fileName);
            return true;
        } else
            return false;
    }

    /**
     * 检测文件名称是否正确
     *
     * @param name 文件名（需要带后缀名称）
     */
    private String getImgFileName(String name) {
        // A null or empty name passes through unchanged. The check is case-sensitive, so "a.PNG"
        // becomes "a.PNG.png".
        if (!TextUtils.isEmpty(name) && !name.endsWith(".png")) {
            name = name + ".png";
        }

        LogUtils.d("getBitmap name:" + name);
        return name;
    }

    /**
     * 获取储存图片目录
     */
    private static String getStorageDirectory() {
        // The Pictures root is used only when storage is mounted and the flag is set. Unmounted
        // storage falls back to the cache root even when saving there was forced.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && isForceSave2SDCard) {
            return mSdRootPath + FOLDER_NAME;
        } else {
            return mDataRootPath + FOLDER_NAME;
        }
    }

    private String saveBitmapCore(String storageDirectory, String imgName, Bitmap bitmap) {
        // Bad input or a failed write gives "". Otherwise the path of the written file is returned.
        if (TextUtils.isEmpty(storageDirectory) || TextUtils.isEmpty(imgName) || bitmap == null) {
            return "";
        }

        File appDir = new File(storageDirectory);
        // mkdir creates only the last path level. If the parent is missing, creation fails,
        // opening the stream below throws, and "" is returned.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(storageDirectory + File.separator + imgName);
        try {
            // Creates an empty file when none exists. An existing file is truncated and
            // overwritten by the stream.
            if (file.createNewFile()) {
                LogUtils.d("file:" + file.getAbsolutePath() + " create success!");
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect. A false result from
                // compress means nothing usable was written.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    return "";
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 将内容写入文件
     * <p>
     * path：文件路径名称
     */
    public static void saveFile(String path, String content) {
        // The path needs a directory part, because getParentFile returns null for a bare name.
        // Content is written with the default charset, and IOExceptions are only printed, so the
        // caller gets no signal of failure.
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream outStream = null;
        try {
            file.createNewFile();
            outStream = new FileOutputStream(file);
            outStream.write(content.getBytes());
            outStream.flush();
        } catch (IOException exc) {
            exc.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除全部文件
     */
    public void deleteFile() {
        // Removes only the folder's direct children and then the folder. A child directory that is
        // not empty stays, and then the folder delete fails as well.
        File dirFile = new File(getStorageDirectory());
        // 如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) {
            return;
        }
        if (dirFile.isDirectory()) {
            String[] filelist = dirFile.list();
            int listLength = filelist.length;
            for (int i = 0; i < listLength; i++) {
                File file = new File(dirFile, filelist[i]);
                // 删除子文件
                file.delete();
            }
        }
        // 删除当前目录
        dirFile.delete();
    }

    /**
     * Unlike deleteFile, this recurses into subfolders but deletes only files. Every directory,
     * including path itself, is left in place.
     */
    public void deleteFilesInDir(File path) {
        if (null == path || !path.exists()) {
            return;
        }
        if (path.isDirectory()) {
            for (File file : path.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    // 递归
                    deleteFilesInDir(file);
                }
            }
        }
    }

    /**
     * 删除SDKDir目录
     */
    public void deleteSDKDir() {
        File file = new File(getStorageDirectory());
        deleteFilesInDir(file);
    }

    /**
     * 通过文件路径名和文件名获取图片
     *
     * @param filename 文件名（需要带后缀名称）
     */
    public Bitmap getBitmap(String filename) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(getStorageDirectory() + File.separator + getImgFileName(filename));
    }

    /**
     * 获取文件大小
     *
     * @param filename 文件名称
     * @return File not exists return 0
     */
    public long getFileSize(String filename) {
        File file = new File(getStorageDirectory() + File.separator + getImgFileName(filename));
        // File.length gives 0 for a missing file, so 0 covers both a missing file and an empty
        // one.
        return file.length();
    }

    /**
     * 检测文件是否存在
     *
     * @param filename 文件名称
     * @return File exists return true
     */
    public boolean isFileExists(String filename) {
        File file = new File(getStorageDirectory() + File.separator + getImgFileName(filename));
        return file.exists() ? true : false;
    }

    /**
     * 保存buffer到存储空间当中
     *
     * @param filename 文件名称
     * @param bitmap   bitmap
     * @return 文件目录路径
     */
    public String saveBitmap(Context context, String filename, Bitmap bitmap) {
        // Passing false also resets the shared flag, so later lookups return to the cache root.
        return saveBitmap(context, filename, bitmap, false);
    }

    /**
     * 保存buffer到存储空间当中
     *
     * @param filename           文件名称
     * @param bitmap             bitmap
     * @param isForceSave2Sdcard true 强制保存到sdcard，需要sdcard读写权限,false优先使用内存存储，
     * @return 文件目录路径
     */
    public String saveBitmap(Context context, String filename, Bitmap bitmap, boolean isForceSave2Sdcard) {
        if (context == null) {
            return "";
        }

        // filename must not be null. An empty name becomes ".png".
        if(!filename.endsWith(".png")){
            filename += ".png";
        }

        LogUtils.d("saveBitmap name:" + filename + ",bitmap:" + bitmap
                + ",isForceSave2SDCard:" + isForceSave2Sdcard);
        if(bitmap == null){
            return "";
        }

        // Set before the directory is chosen. It changes every later getStorageDirectory call, not
        // just this save.
        FileUtils.isForceSave2SDCard = isForceSave2Sdcard;

        // Only an Activity context leads to a write. Any other Context returns "", after the
        // shared flag has already been changed.
        if (context instanceof Activity) {
            return saveBitmapCore(getStorageDirectory(), filename, bitmap);
        }

        return "";
    }

    /**
     * 保存图片至相册
     */
    public static Uri insertImageToGallery(Context context, Bitmap bitmap, String display_name, String description) throws IOException {
        ContentValues contentValues = null;
        ContentResolver mContentResolver = context.getContentResolver();
        contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, display_name);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, description);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");//"image/png"对应.png类型的图片 /"image/jpeg"

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android Q and later, IS_PENDING 1 keeps the new entry hidden from other apps
            // while its bytes are written.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        }


        Uri uri = mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // 插入失败时直接返回null,避免后续的报错
        if (uri == null) {
            return null;
        }

        OutputStream os = context.getContentResolver().openOutputStream(uri);
        // 将图片输出,在关闭资源
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();

        // Clearing the values and updating only IS_PENDING to 0 publishes the finished entry.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            mContentResolver.update(uri, contentValues, null, null);
        }

        // 发送广播通知媒体库刷新
        try{
            // A failed broadcast is only printed, so the inserted uri is still returned.
            context.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        }catch (Exception e){
            e.printStackTrace();
        }
        return uri;
    }

}
