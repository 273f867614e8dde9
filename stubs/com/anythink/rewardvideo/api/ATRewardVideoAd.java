package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for AnyThink's (Taku's) rewarded-video ad, which no registry serves. No ad network is
 * reached: load() fills the ad for any non-empty placement id, and show() plays a loaded ad
 * through (play start, play end, reward, close) so the project's listener code runs. Like the SDK,
 * every event arrives later on the main looper, and goes to the listeners set when it arrives.
 */
public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoExListener adListener;
    private ATAdSourceStatusListener adSourceStatusListener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        adListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        adSourceStatusListener = listener;
    }

    /** The SDK's listener of app-download ads; the stand-in's ads never download an app. */
    public void setAdDownloadListener(Object listener) {
    }

    /** Extras the SDK passes on to the ad network; no ad network is reached here. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        final ATAdInfo info = new ATAdInfo(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    AdError error = new AdError("placementId is empty");
                    if (adSourceStatusListener != null) {
                        adSourceStatusListener.onAdSourceLoadFail(info, error);
                    }
                    if (adListener != null) {
                        adListener.onRewardedVideoAdFailed(error);
                    }
                    return;
                }
                ready = true;
                if (adSourceStatusListener != null) {
                    adSourceStatusListener.onAdSourceAttempt(info);
                    adSourceStatusListener.onAdSourceLoadFilled(info);
                }
                if (adListener != null) {
                    adListener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.onRewardedVideoAdPlayFailed(new AdError("no ad is loaded"), info);
                    }
                }
            });
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onRewardedVideoAdPlayStart(info);
                    adListener.onRewardedVideoAdPlayEnd(info);
                    adListener.onReward(info);
                    adListener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
