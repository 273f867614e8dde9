/*
 * Wraps one rewarded video ad from the com.anythink ATSDK in a process-wide singleton and reports
 * its lifecycle through CallbackManager with CallbackType.NATIVE_AD. Callers must run initContent
 * first, because initSdk and show dereference the stored activity and createRewardedVideoAd passes
 * the stored context. After that, the expected order is initSdk, createRewardedVideoAd, load and
 * then show; load and show report code -1 when no ad object exists yet. The listener set up in
 * createRewardedVideoAd shares two flags with show: mIsShowing stops overlapping shows, and
 * isEnded records whether a reward was granted, which decides the result code of the close
 * callback.
 */
package com.quaviro.taku;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackType;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdSdk {
    private static final String TAG = "ApiManager";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile RewardVideoAdSdk instance;
    /**
     * Stays null until initContent runs; initSdk calls activity.runOnUiThread directly, so calling
     * it before initContent throws NullPointerException.
     */
    private Activity activity;
    private Context context;
    /**
     * Null until createRewardedVideoAd; every later call to that method replaces it with a new ad
     * object.
     */
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * True from a successful show until the close, play-failed or ad-failed callback resets it;
     * any show attempted while it is true gets an error instead.
     */
    private boolean mIsShowing = false;
    /**
     * Reset to false by show and set to true by onReward; the close callback reads it to report 0
     * (rewarded) or -1 (closed without reward).
     */
    private boolean isEnded = false;

    private RewardVideoAdSdk() {
    }

    /**
     * Takes the lock only while instance is still null, then checks again inside it so two racing
     * threads create a single object.
     */
    public static RewardVideoAdSdk getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdSdk.class) {
                if (instance == null) {
                    instance = new RewardVideoAdSdk();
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
     * Posts the work to the UI thread and returns at once, so the SDK is not initialized yet when
     * this method returns.
     */
    public void initSdk(String adAppId, String adAppKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATSDK.setNetworkLogDebug(true);
                ATSDK.integrationChecking(context.getApplicationContext());
                ATSDK.setPersonalizedAdStatus(1);
                ATSDK.init(context, adAppId, adAppKey);
            }
        });
    }

// 拉取广告
    public void load() {
        // Without an ad object there is nothing to load, so the caller gets a CallBack_load error
        // with code -1 and nothing else happens.
        if (mRewardVideoAd == null) {
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, "rewardVideoAd is not init.", "", AdConstants.CallBack_load));
            return;
        }
        // Local extras carry fixed literal user id and custom data values and are attached to the
        // ad before every load.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");

        mRewardVideoAd.setLocalExtra(localMap);

        // Runs on the caller's thread, unlike show; success arrives later through
        // onRewardedVideoAdLoaded and failure through onRewardedVideoAdFailed.
        mRewardVideoAd.load();
    }

    /**
     * 展示广告
     */
    public void show() {
        if (mRewardVideoAd == null) {
            CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, "rewardVideoAd is not init.", "", AdConstants.CallBack_show));
            return;
        }
        // The readiness check and the show call both run on the UI thread, so they see the same ad
        // state.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATAdStatusInfo info = mRewardVideoAd.checkAdStatus();
                // mIsShowing blocks a second show until onRewardedVideoAdClosed,
                // onRewardedVideoAdPlayFailed or onRewardedVideoAdFailed clears it. An ad that is
                // not ready gets a CallBack_show error and is not reloaded here.
                if (mRewardVideoAd != null && !mIsShowing && info.isReady()) {
                    mRewardVideoAd.show(RewardVideoAdSdk.this.activity);
                    // Cleared on every new show so a reward from an earlier playback cannot make
                    // this playback's close report success.
                    isEnded = false;
                    mIsShowing = true;
                } else {
                    // Covers both an ad still showing and an ad not ready yet; the caller must
                    // call load again before showing once more.
                    CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, "rewardVideoAd video reload show err", "", AdConstants.CallBack_show));
                }
            }
        });
    }

    /**
     * Removes all three listeners so no further events reach the callbacks, but keeps
     * mRewardVideoAd. load and show still pass their null checks afterwards, and only
     * createRewardedVideoAd attaches a listener again.
     */
    public void clearRewardVideoAd() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdSourceStatusListener(null);
            mRewardVideoAd.setAdDownloadListener(null);
            mRewardVideoAd.setAdListener(null);
        }
    }

    /**
     * Builds a new ad for adUnitId and wires its events to CallbackManager; listeners on a
     * previous ad object are not removed here.
     */
    public void createRewardedVideoAd(String adUnitId, final int adOrientation) {
        mRewardVideoAd = new ATRewardVideoAd(context, adUnitId);
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdPlayStart( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdPlayStart:\n" + adInfo.toString();
                // A successful start is reported as CallBack_show with code 0 and the ad info text
                // as data, the same tag that show uses for its errors.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(0, "rewardVideoAd video show success", adInfo.toString(), AdConstants.CallBack_show));
            }

            @Override
            public void onRewardedVideoAdPlayEnd( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdPlayEnd:\n" + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError,  ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdPlayFailed:\n" + adInfo.toString();
                // Clearing the flag lets the caller retry show after a playback failure, which is
                // reported as CallBack_onError.
                mIsShowing = false;
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, adError.getFullErrorInfo(), "", AdConstants.CallBack_onError));
            }

            @Override
            public void onRewardedVideoAdClosed( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdClosed:\n" + adInfo.toString();
                mIsShowing = false;
                // For example, closing the ad before onReward fired leaves isEnded false, so the
                // receiver gets -1 with CallBack_onClose.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(isEnded ? 0 : -1, "rewardVideoAd video close", adInfo.toString(), AdConstants.CallBack_onClose));
            }

            @Override
            public void onRewardedVideoAdPlayClicked( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdPlayClicked:\n" + adInfo.toString();
            }

            @Override
            public void onReward( ATAdInfo adInfo) {
                String msg = "onReward:\n" + adInfo.toString();
                // Only this event sets the flag; onRewardFailed leaves it unchanged, so such a
                // close still reports -1.
                isEnded = true;
            }

            @Override
            public void onRewardFailed( ATAdInfo adInfo) {
                String msg = "onRewardFailed:\n" + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                String msg = "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo();
                // Also clears mIsShowing, so an ad failure during a show does not leave show
                // blocked.
                mIsShowing = false;
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, errorCode.getFullErrorInfo(), "", AdConstants.CallBack_onError));

            }

            @Override
            public void onDeeplinkCallback( ATAdInfo adInfo, boolean isSuccess) {
                String msg = "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess;
            }

            @Override
            public void onDownloadConfirm(Context activity, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                String msg = "onDownloadConfirm: " + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdAgainPlayStart:\n" + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdAgainPlayEnd:\n" + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError errorCode,  ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdAgainPlayFailed error: " + errorCode.getFullErrorInfo();
                // A failed replay is reported as a CallBack_show error, and mIsShowing is left as
                // it was.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(-1, "rewardVideoAd video show failed", "", AdConstants.CallBack_show));

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked( ATAdInfo adInfo) {
                String msg = "onRewardedVideoAdAgainPlayClicked: " + adInfo.toString();
            }

            @Override
            public void onAgainReward( ATAdInfo adInfo) {
                String msg = "onAgainReward:\n" + adInfo.toString();

            }

            @Override
            public void onAgainRewardFailed( ATAdInfo adInfo) {
                String msg = "onAgainRewardFailed:\n" + adInfo.toString();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // A successful load posts two results with code 0, first tagged CallBack_onLoad
                // and then CallBack_load.
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(0, "rewardVideoAd video onload", "", AdConstants.CallBack_onLoad));
                CallbackManager.getInstance().callbackOnUiThread(CallbackType.NATIVE_AD, new NativeCallback.ResultInfo(0, "rewardVideoAd video load success", "", AdConstants.CallBack_load));

            }
        });
        // Per-source bidding and loading events go to a separate listener instead of the main ad
        // listener.
        mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
    }

    /**
     * Handles per-ad-source bidding and load events; none of its methods posts anything to
     * CallbackManager.
     */
    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
        private final String TAG = this.getClass().getSimpleName();
        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            String msg = "onAdSourceBiddingAttempt: " + atAdInfo.toString();
        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            String msg = "onAdSourceBiddingFilled: " + atAdInfo.toString();
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError atAdError) {
            String msg = "onAdSourceBiddingFail Info: " + atAdInfo.toString();
            if (atAdError != null) {
                msg += " | onAdSourceBiddingFail error: " + atAdError.getFullErrorInfo();
            }
        }

        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            String msg = "onAdSourceAttempt: " + atAdInfo.toString();
        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            String msg = "onAdSourceLoadFilled: " + atAdInfo.toString();
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError atAdError) {
            String msg = "onAdSourceLoadFail Info: " + atAdInfo.toString();
            msg += " | onAdSourceLoadFail error: " + atAdError.getFullErrorInfo();
        }
    }
}
