package com.quaviro.androidlibs.download;

public abstract class DownloadListener {

    /**
     * The error codes below run from 100 to 104. onError takes no argument, so none of these codes
     * reach it.
     */
    public static final int UPDATE = 1;

    // 完整包已存在，不需要下载
    public static final int EXIST_FULL_APK = 101;
    // 获取包大小失败
    public static final int GET_APK_SIZE_FAIL = 102;
    // 创建文件失败
    public static final int CREATE_APK_FILE_FAIL = 103;
    // 网络不可用
    public static final int NETWORK_UNAVAILABLE_ERROR = 104;
    // 未知错误
    public static final int UNKNOW_ERROR = 100;

    public abstract void onStart();

    public abstract void onUpdate(long progress, long max);

    public abstract void onPause();

    public abstract void onComplete();

    public abstract void onError();
}
