/*
 * Exercises the bridge the game's script calls, with AppActivity started from an ACTION_MAIN
 * intent as a launcher would start it. The tests cover loading progress on the launch view,
 * version text, rollback, app and system info, the clipboard, vibration, links, permissions, the
 * safe area and plugin actions. Each test drains the main looper after a bridge call and reads
 * what the game would hear from ScriptEngine.received(), which start() clears.
 */
package com.quaviro.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.webview.activity.WebViewActivity;
import com.quaviro.sdklibs.utils.PluginHelper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The launch view, app info, system actions and plugin actions through the bridge the game's script calls, with the
 * app started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeAPITest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        ScriptEngine.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchViewShowsEachProgressStateThenFadesOut() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The launch view is taken to be the last child added to the content frame, drawn over the
        // game layout.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Status 0 is the byte download: 512 of 2048 gives 25%, the total prints as 2.0KB, and
        // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds. The first progress report
        // hides the splash, and the fix button stays gone.
        BingoActivity.onLoadingProgressCallback("{\"status\":0,\"total\":2048,\"progress\":512,\"remainTime\":3725,\"downSpeed\":\"1MB\",\"fileName\":\"a.zip\"}");
        idle();
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals("25%", text(R.id.tv_progress));
        assertEquals("本次下载2.0KB,速度1MB/s(a.zip),预计剩余时间1小时2分钟5秒", text(R.id.progress_details));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fix).getVisibility());

        // Status 1 counts files instead, so progress and total show as 10/40.
        BingoActivity.onLoadingProgressCallback("{\"status\":1,\"total\":40,\"progress\":10}");
        idle();
        assertEquals("文件数量:10/40(个)", text(R.id.progress_details));

        // Status 2 with 2 of 3 shows 66%, so the percentage is truncated rather than rounded up
        // from 66.7, and in this state the fix button appears.
        BingoActivity.onLoadingProgressCallback("{\"status\":2,\"total\":3,\"progress\":2}");
        // The version text is built from app_version and the localResVsersion key, spelled here as
        // the callback reads it.
        BingoActivity.onSetVersionCallback("{\"app_version\":\"1.2.0\",\"localResVsersion\":\"7\"}");
        idle();
        assertEquals("66%", text(R.id.tv_progress));
        assertEquals("App:v1.2.0 Res:v7", text(R.id.tv_version));
        View fix = activity.findViewById(R.id.btn_fix);
        assertEquals(View.VISIBLE, fix.getVisibility());

        // The id stored by setRollback comes back in showRollbackCallback when fix is clicked; no
        // looper drain follows the click, so the reply is sent during the click itself.
        CocosBridgeAPI.setRollback("rb1");
        fix.performClick();
        assertEquals(Collections.singletonList("JS <- showRollbackCallback(rb1)"), ScriptEngine.received());

        View launchRoot = (View) activity.findViewById(R.id.tv_version).getParent();
        callAction("hideLaunchingView", "", "");
        // idleFor moves the main looper clock on 300 ms, so the timed fade-out finishes before the
        // visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, launchRoot.getVisibility());
    }

    @Test
    public void timeTextDropsZeroUnits() {
        // 3600 seconds is exactly one hour, so the zero minute and second parts are left out, and
        // zero seconds gives an empty string.
        assertEquals("1小时", activity.formatTime(3600));
        assertEquals("", activity.formatTime(0));
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        NativeInfo firstLaunch = new NativeInfo();
        firstLaunch.init(activity);
        String id = firstLaunch.getDeviceId();
        // The first instance produces both ids before a second instance is built, as after a
        // restart. The second must read back the same device id, and its game id must begin with
        // it.
        firstLaunch.getGameDeviceId();
        NativeInfo afterRestart = new NativeInfo();
        afterRestart.init(activity);
        assertEquals(id, afterRestart.getDeviceId());
        assertTrue(afterRestart.getGameDeviceId().startsWith(id));
    }

    @Test
    public void infoComesFromTheDeviceAndAppInfo() {
        assertEquals("10001", CocosBridgeAPI.getAppId());
        assertEquals("http://localhost:8080/account/", CocosBridgeAPI.getAccountServer());
        assertEquals(101, CocosBridgeAPI.getGameId());
        assertEquals("1.0.0", CocosBridgeAPI.getVersionName());
        assertEquals(activity.getString(R.string.exit_dialog_title), CocosBridgeAPI.localString("exit_dialog_title"));

        JSONObject app = JSON.parseObject(CocosBridgeAPI.makeAppInfo());
        assertEquals(101, app.getIntValue("gameId"));
        // isFirstStart reads 1 until setFirstStart is called; after that, both isFirstStart() and
        // makeNativeInfo report it cleared.
        assertEquals(1, app.getIntValue("isFirstStart"));
        CocosBridgeAPI.setFirstStart();
        assertFalse(CocosBridgeAPI.isFirstStart());
        assertEquals(0, JSON.parseObject(CocosBridgeAPI.makeNativeInfo()).getIntValue("isFirstStart"));

        assertEquals("android", JSON.parseObject(CocosBridgeAPI.getSystemInfo()).getString("platform"));
        // A generic emulator build fingerprint switches the reported platform from android to
        // simulator.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertEquals("simulator", JSON.parseObject(CocosBridgeAPI.getSystemInfo()).getString("platform"));
    }

    @Test
    public void systemActions() {
        CocosBridgeAPI.vibrateShort("{\"duration\":30}");
        assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Each call is followed by a drain, so the set has finished before the get runs and the
        // get's reply is sent before the check.
        CocosBridgeAPI.setClipboardData("abc");
        idle();
        CocosBridgeAPI.getClipboardData("c1");
        idle();
        assertEquals(Collections.singletonList("JS <- clipboardCallback(c1, abc)"), ScriptEngine.received());

        assertTrue(CocosBridgeAPI.openURL("https://example.com/a"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        // showHackWeb opens WebViewActivity with the URL and the type number as extras.
        CocosBridgeAPI.showHackWeb("https://example.com/h", 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/h", web.getStringExtra("url"));
        assertEquals(1, web.getIntExtra("type", -1));

        CocosBridgeAPI.exitProgram();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionCheckAsksForTheMissingDangerousOnes() {
        // Declaring WRITE_EXTERNAL_STORAGE as dangerous makes it a permission the check must hold.
        // While it is missing, the check returns false and requests only that one; once it is
        // granted, the check returns true.
        PermissionInfo storage = new PermissionInfo();
        storage.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        storage.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(activity.getPackageManager()).addPermissionInfo(storage);

        assertFalse(CocosBridgeAPI.checkSelfPermission());
        assertEquals(Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(CocosBridgeAPI.checkSelfPermission());
    }

    @Test
    public void safeAreaComesFromTheWindowInsets() {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // A display cutout 80 px deep along the top edge is pushed through the view root's insets
        // controller, so the safe-area reply reports top 80 and zero on the other three sides.
        InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
        state.setDisplayCutout(new android.view.DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 560, 80), null, null));
        root.getInsetsController().onStateChanged(state);
        idle();

        callAction("DisplayCutout:getSafeArea", "", "s1");
        idle();
        assertEquals(Collections.singletonList("JS <- invokeAction(s1, {\"top\":80,\"left\":0,\"bottom\":0,\"right\":0}, onSuccess)"),
                ScriptEngine.received());
    }

    @Test
    public void pluginActionReachesTheLoadedPlugin() {
        // The first segment picks the plugin: bingosdk reaches the loaded one, whose exitSDK
        // replies bQuitDirectly false, while an unknown prefix gets no reply at all.
        callAction("bingosdk:SdkSystem:exitSDK", "{}", "e1");
        idle();
        assertEquals(Collections.singletonList("JS <- invokeAction(e1, {\"bQuitDirectly\":false}, onSuccess)"), ScriptEngine.received());

        ScriptEngine.clear();
        callAction("nosuch:SdkSystem:exitSDK", "{}", "e2");
        idle();
        assertTrue(ScriptEngine.received().isEmpty());
    }

    @Test
    public void callbackWithoutANameNamesTheSameMethodForEitherPayload() {
        // With a null callback name, both the string and the map payload are sent under this test
        // method's name, one frame above replyWithoutAName, which made the calls. The map
        // serialises to the same JSON.
        replyWithoutAName();
        idle();
        String line = "JS <- invokeAction(n1, {\"a\":1}, callbackWithoutANameNamesTheSameMethodForEitherPayload)";
        assertEquals(Arrays.asList(line, line), ScriptEngine.received());
    }

    private static void replyWithoutAName() {
        PluginHelper.callBridgeCallback("n1", null, "{\"a\":1}");
        PluginHelper.callBridgeCallback("n1", null, (Object) Collections.singletonMap("a", 1));
    }

    /**
     * Rewraps the checked exception callAction declares as an AssertionError, so the tests need no
     * throws clause.
     */
    private static void callAction(String action, String info, String id) {
        try {
            CocosBridgeAPI.callAction(action, info, id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
