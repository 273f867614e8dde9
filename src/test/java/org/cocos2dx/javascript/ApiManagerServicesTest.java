/*
 * Checks ApiManager's service calls by what reaches the device log under each SDK's tag and what
 * the game hears through ScriptEngine. Setup runs initThirdSdk and idles, which logs the SDKs'
 * start lines, then clears ScriptEngine. The log is not cleared, so tests take a snapshot with
 * logged before acting, and since returns only the lines added after it. The other tests each make
 * one call and check what it visibly did: a started activity, a toast or a log line.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.quaviro.cocos.bridge.CCAppInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Analytics, crash report, store review, toast and OAID, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerServicesTest {

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ApiManager.initThirdSdk("1.0.0");
        idle();
        ScriptEngine.clear();
    }

    @Test
    public void gravityEngineStartsFromAppInfoAndAnswersRegistration() {
        List<String> gravity = logged("GravityEngine");
        // The start line carries the access key from the app info, NORMAL and true.
        assertEquals(Arrays.asList("setupAndStart(gravity-access-1, NORMAL, true)"), gravity);
        // The game's keys are renamed in the answer: clientId to client_id, userName to user_name,
        // channel to distinct_id, enableSync to enable_sync.
        ApiManager.initializeGravityEngine("{\"clientId\":\"c\",\"userName\":\"n\",\"channel\":\"x\",\"enableSync\":false}", "g1");
        idle();
        // Broken JSON answers -1001 with the parser's message as msg and reaches no SDK call.
        ApiManager.initializeGravityEngine("{bad", "g2");
        idle();
        assertEquals(Arrays.asList(
                "JS <- gravityEngineInitializeCallback(g1, {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"client_id\\\":\\\"c\\\",\\\"user_name\\\":\\\"n\\\",\\\"distinct_id\\\":\\\"x\\\",\\\"enable_sync\\\":false}\",\"operateType\":0})",
                "JS <- gravityEngineInitializeCallback(g2, {\"code\":-1001,\"msg\":\"Expected ':' after bad at character 4 of {bad\",\"data\":\"\",\"operateType\":0})"),
                ScriptEngine.received());
        // Only the good call is logged: initialize with the same four values, then the
        // registration event.
        assertEquals(Arrays.asList("initialize(gravity-access-1, c, n, x, false)", "trackRegisterEvent()"),
                since(gravity, logged("GravityEngine")));
    }

    @Test
    public void trackEventsReachTheSdksAsMapped() {
        List<String> gravity = logged("GravityEngine");
        String ad = "\"ad_union_type\":\"taku\",\"adunit_id\":\"b1\",\"adsource_id\":\"s1\",\"adunit_format\":\"RewardedVideo\",\"network_firm_id\":\"8\"";
        // The price 0.123456789 is logged as 0.12345679, which is how a float holding it prints.
        ApiManager.gravityEngineTrackEvent("AdClick", "{" + ad + ",\"adsource_price\":0.123456789}");
        // A price of 2 prints as 2.0, and the play-end call also carries 50 and true.
        ApiManager.gravityEngineTrackEvent("AdPlayEnd", "{" + ad + ",\"adsource_price\":2}");
        // pay_amount 6.5 is logged as 6, so the fraction is dropped.
        ApiManager.gravityEngineTrackEvent("Purchase", "{\"pay_amount\":6.5,\"pay_type\":\"CNY\",\"order_id\":\"o1\",\"pay_reason\":\"gems\",\"pay_method\":\"wechat\"}");
        ApiManager.gravityEngineTrackEvent("Login", "{}");
        // Login, and an AdClick missing most ad fields, log nothing: five calls give three lines.
        ApiManager.gravityEngineTrackEvent("AdClick", "{\"adunit_id\":\"b1\"}");
        assertEquals(Arrays.asList(
                "trackAdShowEvent(taku, b1, s1, RewardedVideo, 8, 0.12345679)",
                "trackAdPlayEndEvent(taku, b1, s1, RewardedVideo, 8, 2.0, 50, true)",
                "trackPayEvent(6, CNY, o1, gems, wechat)"),
                since(gravity, logged("GravityEngine")));

        List<String> appLog = logged("AppLog");
        // The start lines under AppLog; the channel is the app id from CCAppInfo.
        assertEquals(Arrays.asList("j(true)", "f(q{appId=rangers-app-1, channel=" + CCAppInfo.getBingoAppId()
                + ", {J0=0, D0=false, B0=true, E0=false, C0=true, G0=false}})"), appLog);
        ApiManager.initializeRangersAppLog("{\"clientId\":\"c\"}");
        ApiManager.rangersAppTrackEvent("AdClick", "{\"adunit_id\":\"b1\"}");
        // Text that is not JSON logs nothing.
        ApiManager.rangersAppTrackEvent("AdClick", "oops");
        assertEquals(Arrays.asList("l(c)", "h(AdClick, {\"adunit_id\":\"b1\"})"), since(appLog, logged("AppLog")));
    }

    @Test
    public void buglyStartsFromAppInfoAndTakesExceptions() {
        assertEquals("bugly-app-1", CrashReport.getAppID());
        // The version is the one given to initThirdSdk in setup.
        assertEquals("1.0.0", CrashReport.getAppVer());
        ApiManager.postException("TypeError", "x is undefined", "at main.js:1");
        // The exception report only has to run through without throwing.
        idle();
    }

    @Test
    public void storeReviewOpensTapTap() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName tapTap = new ComponentName("com.taptap", "com.taptap.Main");
        // Registers the launcher activity that openStoreReviews is expected to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(tapTap);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(tapTap, launcher);
        ApiManager.openStoreReviews("");
        idle();
        assertEquals(tapTap, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void floatTipsShowsToast() {
        ApiManager.floatTips("hi");
        idle();
        // Read after idling, so a toast shown from posted work is counted too.
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oaidPermissionIsRequestedWhileTheUnshippedCertSkipsInit() {
        ApiManager.requestOaidPermission();
        List<String> oaid = logged("ApiManager");
        // No certificate init line is logged, and the last ApiManager line reports the permission
        // as denied with an empty list.
        assertFalse(oaid.toString().contains("OAID InitCert"));
        assertEquals("OAID permission denied []", oaid.get(oaid.size() - 1));
    }

    /** The device log's messages under tag, written during this test. */
    private static List<String> logged(String tag) {
        // Keeps only the messages; each log item's level and time are dropped.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static List<String> since(List<String> before, List<String> now) {
        // Assumes the log only grew between the two snapshots; the tail past before's size is what
        // the call added.
        return now.subList(before.size(), now.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
