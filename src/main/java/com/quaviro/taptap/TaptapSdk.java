/*
 * Exposes TapTap SDK setup, the store review page and sharing to the game as a singleton.
 * initContent must run first, because init passes the stored context and share passes the stored
 * activity. openStoreReviews and share do their work on the Cocos2d-x GL thread. share downloads
 * the image, turns the saved file into a Uri, builds a TapTap share and maps its int result to a
 * CallbackType.NATIVE_SHARE result.
 */
package com.quaviro.taptap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.quaviro.androidlibs.imagedown.ImageDownLoader;
import com.quaviro.sdk.common.FileProviderUtils;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingoui.model.ModelParams;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.share.TapTapShareBuilder;

import java.io.File;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TaptapSdk {
    private static final String TAG = "TaptapSdk";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TaptapSdk instance;
    private Activity activity;
    private Context context;

    private TaptapSdk() {
    }

    public static TaptapSdk getInstance() {
        if (instance == null) {
            synchronized (TaptapSdk.class) {
                if (instance == null) {
                    instance = new TaptapSdk();
                }
            }
        }
        return instance;
    }

    public void initContent(Activity ac, Context ctx) {
        this.activity = ac;
        this.context = ctx;
    }

    /**
     * 初始化
     *
     * @param clientId     Taptap 的 Client ID
     * @param clientToken  Taptap 的 Client Token
     * @param isDebugModel 为 1 时开启日志
     */
    public void init(String clientId, String clientToken, int isDebugModel) {
        // The flag must equal exactly 1; any other value, such as 0 or 2, turns logging off.
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(clientId, clientToken, 0);
        tapTapSdkOptions.setEnableLog(isDebugModel == 1);
        TapTapSdk.init(context, tapTapSdkOptions);
    }

    /*
     * 分享应用
     */
    public void shareApp() {
    }

    /*
     * 打开商店App评价页
     */
    public void openStoreReviews(String fromType) {
        // Opens the review page from the GL thread; no result is reported back through
        // CallbackManager.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                TapTapReview.openReview();
            }
        });
    }

    /*
     * 分享
     * @param shareObj  分享内容
     */
    public void share(final ModelParams.Share shareObj) {
        // The fields of shareObj are read when the runnable runs on the GL thread, not when share
        // is called.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String imageUrl = shareObj.imageUrl;
                String shareTitle = shareObj.title;
                String shareDescription = shareObj.description;

                // All sharing happens in this download callback, so nothing is shared until the
                // image has been saved to filePath.
                ImageDownLoader.getInstance(activity).downloadImage(imageUrl, new ImageDownLoader.OnImageLoaderListener() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String filePath) {
                        LogUtils.d(TAG, "=====filePath" + filePath);
                        File imageFile = new File(filePath);
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            // Android 7.0 以上
                            imageUri = FileProviderUtils.getUriForFile(imageFile);
                        } else {
                            // Android 7.0 以下
                            imageUri = Uri.fromFile(imageFile);
                        }
                        // The single downloaded image goes in as the only footer image of the
                        // post.
                        ArrayList<Uri> imageUriList = new ArrayList<>();
                        imageUriList.add(imageUri);

                        TapTapShareBuilder shareBuilder = new TapTapShareBuilder();
                        // share returns an int result code instead of reporting through a
                        // listener, so the result is handled right here.
                        int resultCode = shareBuilder
                                .addTitle(shareTitle) // 分享标题
                                .addContents(shareDescription)
                                .addHashtagIds(null)
                                .addGroupLabelId(null)
                                .addFooterImageUrls(imageUriList)
                                .build()
                                .share(activity);
                        String msg = "TapTapShareBuilder share resultCode: " + resultCode;
                        // Maps 0 to code 0, -1 to code -2 (TapTap not installed), and 1 or any
                        // other value to code -2 (not supported). Both failures share -2, so only
                        // the message tells them apart.
                        switch (resultCode) {
                            case 0:
                                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_SHARE, new NativeCallback.ResultInfo(0, "分享成功", "", 0));
                                break;
                            case -1:
                                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_SHARE, new NativeCallback.ResultInfo(-2, "分享失败：未安装 TapTap 应用", "", 0));
                                break;
                            case 1:
                            default:
                                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_SHARE, new NativeCallback.ResultInfo(-2, "分享失败：TapTap 应用不支持", "", 0));
                                break;
                        }
                    }
                });
            }
        });//runOnGLThread
    }

    /*
     * 分享参数
     */
    public static class ShareParams {
        public String title;
        public String description;
        public String imageUrl;
        public String webpageUrl;
        public Integer platform;
        public Integer scene;
    }
}
