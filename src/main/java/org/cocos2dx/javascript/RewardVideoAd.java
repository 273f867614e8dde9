/*
 * Wraps one rewarded video ad from the AnyThink SDK and reports its events to
 * ApiManager.onRewardedVideoAdCallback as AdConstants codes. All state is static and shared. init
 * must run first: it stores the context used by createRewardedVideoAd and the activity used by
 * show, then starts ATSDK on the UI thread. createRewardedVideoAd replaces the ad and attaches
 * listeners, load asks it to fetch, and show displays it once ready. isEnded and mIsShowing carry
 * state across one showing: show resets both, onReward sets isEnded, and failure or close clears
 * mIsShowing.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.quaviro.taku.AdConstants;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAd {

    private static final String TAG = "RewardVideoAd";
    /**
     * Static, so the context from the last init call is used by every ad created afterwards.
     */
    private static Context context;//init时赋值，供创建广告时使用
    /**
     * Null until createRewardedVideoAd runs; while it is null, load and show report -1.
     */
    private static ATRewardVideoAd mRewardVideoAd;
    /**
     * Set only by onReward and cleared by each successful show; it decides whether the close event
     * reports 0 or -1.
     */
    private static boolean isEnded = false;
    /**
     * Blocks a second show while one is running; true from show until the ad fails, fails to play
     * or closes.
     */
    private static boolean mIsShowing = false;

    /**
     * Used by show to reach the UI thread and as the host for the ad, so show needs init to have
     * set it.
     */
    private static AppActivity activity;

    private RewardVideoAd() {
    }

    /**
     * Every field is static, so the instance holds no state of its own and only gives access to
     * init and clearRewardVideoAd.
     */
    public static final RewardVideoAd getInstance() {
        //静态内部类持有单例
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final RewardVideoAd instance = new RewardVideoAd();
    }


    //----------------------------------原生代码，在java中调用--------------------------------------------

    /**
     * 激励视频初始化
     */
    public void init(final Context mContext, AppActivity mActivity) {
        // Both fields are stored before the runnable is posted, so they are set as soon as init
        // returns, whether or not the SDK setup has run yet.
        context = mContext;
        activity = mActivity;

        // SDK setup reads adAppId and adAppKey from ApiManager.mInitThirdInfo, which must already
        // be filled when this runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Integration check
                ATSDK.setNetworkLogDebug(true);
                ATSDK.integrationChecking(mContext.getApplicationContext());

                //设定个性化广告状态
                ATSDK.setPersonalizedAdStatus(1);

                //SDK初始化
                ATSDK.init(mContext, ApiManager.mInitThirdInfo.adAppId, ApiManager.mInitThirdInfo.adAppKey); //ad初始化
            }

        });
    }

    /**
     * 创建视频广告
     * 激励视频-广告监听
     */
    public static void createRewardedVideoAd(String adUnitId, int adPlatformType) {

        // Each call builds a new ad object and listener, replacing any earlier one; it uses the
        // static context, so init must come first.
        mRewardVideoAd = new ATRewardVideoAd(context, adUnitId);
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onReward(ATAdInfo entity) {
                String tip = "onReward:\n" + entity.toString();
                // Records that the reward was granted; onRewardedVideoAdClosed uses it to choose
                // its code.
                isEnded = true;
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // A successful load is reported twice, as CallBack_onLoad and then CallBack_load,
                // both with code 0.
                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_onLoad,
                        0,
                        "rewardVideoAd video onload",
                        ""
                );

                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_load,
                        0,
                        "rewardVideoAd video load success",
                        ""
                );
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                String tip = "onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo();
                // Clearing the flag lets a later show call try again.
                mIsShowing = false;

                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_onError,
                        -1,
                        errorCode.getFullErrorInfo(),
                        ""
                );
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                String tip = "onRewardedVideoAdPlayStart:\n" + entity.toString();
                // The ad info text goes in the last argument, unlike the load and error events,
                // which pass an empty string.
                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_show,
                        0,
                        "rewardVideoAd video show success",
                        entity.toString()
                );
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                String tip = "onRewardedVideoAdPlayEnd:\n" + entity.toString();

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                String tip = "onRewardedVideoAdPlayFailed:\n" + entity.toString();
                mIsShowing = false;

                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_onError,
                        -1,
                        errorCode.getFullErrorInfo(),
                        ""
                );
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                String tip = "onRewardedVideoAdClosed:\n" + entity.toString();
                mIsShowing = false;

                // Closing after onReward gives code 0; closing before onReward fired gives -1.
                int code = 0;
                if (!isEnded) {
                    code = -1;
                }

                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_onClose,
                        code,
                        "rewardVideoAd video close",
                        entity.toString()
                );
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                String tip = "onRewardedVideoAdPlayClicked:\n" + entity.toString();

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {
                String tip = "onDownloadConfirm: " + entity.toString();

            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                String tip ="onAgainReward:\n" + entity.toString();
            }


            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                String tip ="onRewardedVideoAdAgainPlayEnd:\n" + entity.toString();
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                String tip ="onRewardedVideoAdAgainPlayStart:\n" + entity.toString();
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                String tip ="onRewardedVideoAdAgainPlayClicked: " + entity.toString();

            }

            /**
             * 重新打开激励视频广告失败
             * @param errorCode
             * @param entity
             */
            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {
                String tip = "onRewardedVideoAdAgainPlayFailed error: " + errorCode.getFullErrorInfo();
                // A failed replay is reported as CallBack_show with -1, not as CallBack_onError.
                ApiManager.onRewardedVideoAdCallback(
                        AdConstants.CallBack_show,
                        -1,
                        "rewardVideoAd video show failed",
                        ""
                );
            }

            @Override
            public void onRewardFailed(ATAdInfo atAdInfo) {
                String tip = "onRewardFailed:\n" + atAdInfo.toString();

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean success) {
                String tip ="onDeeplinkCallback:" + entity.toString() + "--status:" + success;

            }

        });

        mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListenerImpl());
    }

    public static class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
        private final String TAG = this.getClass().getSimpleName();

        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo entity) {
            String tip = "onAdSourceBiddingAttempt: " + entity.toString();

        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo entity) {
            String tip = "onAdSourceBiddingFilled: " + entity.toString();
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo entity, AdError error) {
            String tip = "onAdSourceBiddingFail Info: " + entity.toString();
            if (error != null) {
                tip += "\n" + "onAdSourceBiddingFail error: " + error.getFullErrorInfo();
            }

        }

        @Override
        public void onAdSourceAttempt(ATAdInfo entity) {
            String tip = "onAdSourceAttempt: " + entity.toString();

        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo entity) {
            String tip = "onAdSourceLoadFilled: " + entity.toString();
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo entity, AdError error) {
            String tip = "onAdSourceLoadFail Info: " + entity.toString();
            tip += "\n" + "onAdSourceLoadFail error: " + error.getFullErrorInfo();

        }
    }

    /**
     * 激励视频-广告加载
     */
    public static void load() {
        // Before createRewardedVideoAd has run there is no ad, so the caller gets CallBack_load
        // with -1.
        if(mRewardVideoAd == null)
        {
            ApiManager.onRewardedVideoAdCallback(
                    AdConstants.CallBack_load,
                    -1,
                    "rewardVideoAd is not init.",
                    ""
            );
            return;
        }

        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", "test_userid_001");
        localExtra.put("user_custom_data", "test_userdata_001");
        // Local extra is set before each load; the outcome arrives later through
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailed.
        mRewardVideoAd.setLocalExtra(localExtra);
        mRewardVideoAd.load();
    }


    /**
     * 激励视频-广告显示
     */
    public static void show() {
        // Before createRewardedVideoAd has run there is no ad, so the caller gets CallBack_show
        // with -1.
        if(mRewardVideoAd == null)
        {
            ApiManager.onRewardedVideoAdCallback(
                    AdConstants.CallBack_show,
                    -1,
                    "rewardVideoAd is not init.",
                    ""
            );
            return;
        }

        // The ready check and the show both run on the UI thread of the activity stored by init.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ATAdStatusInfo atAdStatusInfo = mRewardVideoAd.checkAdStatus();
                // An ad is shown only if none is showing and checkAdStatus reports it ready; a
                // second show before close sees mIsShowing true and gets CallBack_show with -1.
                if (mRewardVideoAd != null && !mIsShowing && atAdStatusInfo.isReady()) {
                    mRewardVideoAd.show(activity, "reward_video_ad_show_1");
                    // isEnded is reset so that a reward from an earlier showing cannot make this
                    // close report 0.
                    isEnded = false;
                    mIsShowing = true;
                }else {
                    ApiManager.onRewardedVideoAdCallback(
                            AdConstants.CallBack_show,
                            -1,
                            "rewardVideoAd video reload show err",
                            ""
                    );
                }
            }
        });
    }



    /**
     * Detaches all three listeners but keeps mRewardVideoAd, so load and show still pass their
     * null checks while no events reach ApiManager until createRewardedVideoAd attaches new
     * listeners.
     */
    public void clearRewardVideoAd() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdSourceStatusListener(null);
            mRewardVideoAd.setAdDownloadListener(null);
            mRewardVideoAd.setAdListener(null);
        }
    }
}
