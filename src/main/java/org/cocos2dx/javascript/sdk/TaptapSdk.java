/*
 * Singleton over the TapTap SDK: initContent stores the activity and context, and init passes the
 * client credentials to TapTapSdk.init. The review and share methods post their work to the Cocos
 * GL thread through Cocos2dxHelper.runOnGLThread instead of running on the caller's thread. share
 * reports its outcome through ApiManager.onShareAppCallback, while shareApp and openStoreReviews
 * report nothing.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;
import android.net.Uri;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.share.TapTapShareBuilder;

import java.util.ArrayList;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class TaptapSdk {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static TaptapSdk instance;
    private AppActivity activity;
    private Context context;
    private static final String TAG = "ApiManager";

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

    /**
     * Uses the context from initContent, so that call must come first; logging is enabled only
     * when debugStatus is exactly 1.
     */
    public void init(String clientID, String clientToken, int debugStatus) {
        TapTapSdkOptions options = new TapTapSdkOptions(clientID, clientToken, 0);
        options.setEnableLog(debugStatus == 1);
        TapTapSdk.init(context, options);
    }

    public void initContent(AppActivity mActivity, Context mContext) {
        activity = mActivity;
        context = mContext;
    }

    /**
     * Opens the review screen from the GL thread; nothing is reported back to the game.
     */
    public void openStoreReviews(String url) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                TapTapReview.openReview();
            }
        });
    }

    public void share(ApiManager.ShareParams shareParams) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Builds one share with the given title and description and a single footer image
                // parsed from imageUrl; hashtags and the group label are passed as null.
                String imageUri = shareParams.imageUrl;
                String title = shareParams.title;
                String description = shareParams.description;
                Uri footerUri = Uri.parse(imageUri);
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(footerUri);
                int resultCode = new TapTapShareBuilder()
                        .addTitle(title)
                        .addContents(description)
                        .addHashtagIds(null)
                        .addGroupLabelId(null)
                        .addFooterImageUrls(uris)
                        .build()
                        .share(activity);
                // The share result picks the callback: 0 or -1 reports code -1 with the
                // not-installed message, and any other value reports code -2 with the
                // not-supported message.
                if (resultCode == 0 || resultCode == -1) {
                    ApiManager.onShareAppCallback(-1, "分享失败：未安装 TapTap 应用", "");
                } else {
                    ApiManager.onShareAppCallback(-2, "分享失败：TapTap 应用不支持", "");
                }
            }
        });
    }

    public void shareApp() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Shares fixed title and content text with two footer URIs parsed from the same
                // constant address; the share result is discarded, so no callback reaches the
                // game.
                Uri footerUri = Uri.parse("http://cdn.share-host.example/share/001.jpg");
                Uri footerUri2 = Uri.parse("http://cdn.share-host.example/share/001.jpg");
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(footerUri);
                uris.add(footerUri2);
                new TapTapShareBuilder()
                        .addTitle("分享标题")
                        .addContents("分享内容")
                        .addHashtagIds(null)
                        .addGroupLabelId(null)
                        .addFooterImageUrls(uris)
                        .build()
                        .share(activity);
            }
        });
    }
}
