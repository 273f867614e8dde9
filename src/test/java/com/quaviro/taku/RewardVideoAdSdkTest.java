/*
 * Drives rewarded-video ads through ApiManager's static calls and compares, in order, the
 * rewardedVideoAdCallback lines the game hears. Create keeps the callback id and the ad unit, and
 * load and show act on the ad object held by the RewardVideoAdSdk singleton. Answers come back
 * either at once or after the main looper is idled; received() idles first, so posted answers are
 * included. Setup resets the singleton's private ad and showing fields by reflection and clears
 * ScriptEngine.
 */
package com.quaviro.taku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rewarded-video ads as the game calls them. The singleton keeps its ad object and showing flag across tests, so each test starts without them. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdSdkTest {

    @Before
    public void start() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        for (Field field : new Field[]{RewardVideoAdSdk.class.getDeclaredField("mRewardVideoAd"),
                RewardVideoAdSdk.class.getDeclaredField("mIsShowing")}) {
            field.setAccessible(true);
            // Field.set cannot put null into a primitive field, so mIsShowing gets false and
            // mRewardVideoAd gets null.
            field.set(RewardVideoAdSdk.getInstance(), field.getType() == boolean.class ? false : null);
        }
        ScriptEngine.clear();
    }

    @Test
    public void loadAndShowBeforeAnyAdIsCreatedAnswerNotInit() {
        // Text that is not JSON still registers ad0 as the callback id: create answers code -1
        // with an empty msg, and the load and show that follow answer not init because no ad was
        // made.
        ApiManager.createRewardedVideoAd("not json", "ad0");
        ApiManager.loadRewardedVideoAd();
        ApiManager.showRewardedVideoAd();
        assertEquals(Arrays.asList(
                "JS <- rewardedVideoAdCallback(ad0, {\"code\":-1,\"msg\":\"\",\"data\":\"\",\"operateType\":0})",
                "JS <- rewardedVideoAdCallback(ad0, {\"code\":-1,\"msg\":\"rewardVideoAd is not init.\",\"data\":\"\",\"operateType\":5})",
                "JS <- rewardedVideoAdCallback(ad0, {\"code\":-1,\"msg\":\"rewardVideoAd is not init.\",\"data\":\"\",\"operateType\":4})"),
                received());
    }

    @Test
    public void createLoadShowGivesLoadedThenShowThenRewardedClose() {
        ApiManager.createRewardedVideoAd("{\"alignType\":0,\"adUnitId\":\"b1\"}", "ad1");
        // A show before any load answers with the reload show err line and code -1.
        ApiManager.showRewardedVideoAd();
        idle();
        // Idling between calls lets the load answers, onload then load success, arrive before the
        // next show.
        ApiManager.loadRewardedVideoAd();
        idle();
        // One show yields two lines, show success then close, both with the placement id as a JSON
        // string inside data.
        ApiManager.showRewardedVideoAd();
        assertEquals(Arrays.asList(
                "JS <- rewardedVideoAdCallback(ad1, {\"code\":-1,\"msg\":\"rewardVideoAd video reload show err\",\"data\":\"\",\"operateType\":4})",
                "JS <- rewardedVideoAdCallback(ad1, {\"code\":0,\"msg\":\"rewardVideoAd video onload\",\"data\":\"\",\"operateType\":2})",
                "JS <- rewardedVideoAdCallback(ad1, {\"code\":0,\"msg\":\"rewardVideoAd video load success\",\"data\":\"\",\"operateType\":5})",
                "JS <- rewardedVideoAdCallback(ad1, {\"code\":0,\"msg\":\"rewardVideoAd video show success\",\"data\":\"{\\\"placementId\\\":\\\"b1\\\"}\",\"operateType\":4})",
                "JS <- rewardedVideoAdCallback(ad1, {\"code\":0,\"msg\":\"rewardVideoAd video close\",\"data\":\"{\\\"placementId\\\":\\\"b1\\\"}\",\"operateType\":3})"),
                received());
    }

    @Test
    public void failedLoadIsReportedAsError() {
        // An empty adUnitId makes the load fail with "placementId is empty" and code -1, and no
        // load success follows.
        ApiManager.createRewardedVideoAd("{\"alignType\":0,\"adUnitId\":\"\"}", "ad2");
        ApiManager.loadRewardedVideoAd();
        assertEquals(Collections.singletonList(
                "JS <- rewardedVideoAdCallback(ad2, {\"code\":-1,\"msg\":\"placementId is empty\",\"data\":\"\",\"operateType\":1})"),
                received());
    }

    @Test
    public void failedPlaybackIsReportedAndLetsTheNextShowPlay() throws Exception {
        ApiManager.createRewardedVideoAd("{\"alignType\":0,\"adUnitId\":\"b1\"}", "ad4");
        ApiManager.loadRewardedVideoAd();
        idle();
        // The stand-in's ads always play, so the SDK's play failure of a shown ad is given to the listener here.
        Field showing = RewardVideoAdSdk.class.getDeclaredField("mIsShowing");
        showing.setAccessible(true);
        // The failure is delivered while the singleton's showing flag is set.
        showing.set(RewardVideoAdSdk.getInstance(), true);
        Field ad = RewardVideoAdSdk.class.getDeclaredField("mRewardVideoAd");
        ad.setAccessible(true);
        // adListener is the listener the ATRewardVideoAd holds, read by reflection from the
        // singleton's ad.
        Field listener = ATRewardVideoAd.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        ((ATRewardVideoExListener) listener.get(ad.get(RewardVideoAdSdk.getInstance())))
                .onRewardedVideoAdPlayFailed(new AdError("video broken"), new ATAdInfo("b1"));
        // The failure reaches the game as code -1 with "video broken" as msg, and this show is
        // still expected to play, so handling the failure has to clear the showing flag.
        ApiManager.showRewardedVideoAd();
        assertEquals(Arrays.asList(
                "JS <- rewardedVideoAdCallback(ad4, {\"code\":0,\"msg\":\"rewardVideoAd video onload\",\"data\":\"\",\"operateType\":2})",
                "JS <- rewardedVideoAdCallback(ad4, {\"code\":0,\"msg\":\"rewardVideoAd video load success\",\"data\":\"\",\"operateType\":5})",
                "JS <- rewardedVideoAdCallback(ad4, {\"code\":-1,\"msg\":\"video broken\",\"data\":\"\",\"operateType\":1})",
                "JS <- rewardedVideoAdCallback(ad4, {\"code\":0,\"msg\":\"rewardVideoAd video show success\",\"data\":\"{\\\"placementId\\\":\\\"b1\\\"}\",\"operateType\":4})",
                "JS <- rewardedVideoAdCallback(ad4, {\"code\":0,\"msg\":\"rewardVideoAd video close\",\"data\":\"{\\\"placementId\\\":\\\"b1\\\"}\",\"operateType\":3})"),
                received());
    }

    @Test
    public void clearedAdSendsNoEvents() {
        ApiManager.createRewardedVideoAd("{\"alignType\":0,\"adUnitId\":\"b1\"}", "ad3");
        // After clearing, neither the load nor the show sends anything, not even the not-init
        // answers that follow a failed create.
        ApiManager.clearRewardVideoAd();
        ApiManager.loadRewardedVideoAd();
        idle();
        ApiManager.showRewardedVideoAd();
        assertEquals(Collections.emptyList(), received());
    }

    private static List<String> received() {
        // Idles first so answers posted to the main looper are in the list.
        idle();
        return ScriptEngine.received();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
