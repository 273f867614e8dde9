/*
 * Calls ApiManager.toAuthLogin with the JSON the game sends and compares the exact JavaScript
 * calls that ScriptEngine records, each as text such as "JS <- loginCallback(id, {...})". Every
 * test starts from a new AppActivity and an empty engine. run() gathers only the calls one action
 * makes, after the main looper is drained. DouYin is faked as installed by adding activities to
 * the shadow package manager. One-key login is tried with a fake SIM operator and active network
 * type, and initThirdSdk is run before each such login.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quaviro.douyin.douyinapi.DouYinEntryActivity;

import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ScriptEngine.clear();
    }

    /**
     * Clears the engine, runs the call, then idles the main looper so answers posted there are
     * recorded too; the result holds only what this call produced.
     */
    private List<String> run(Runnable call) {
        ScriptEngine.clear();
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        return ScriptEngine.received();
    }

    @Test
    public void unknownLoginTypeGivesMinus1001() {
        // loginType 9 has no handler and is answered with -1001, while loginType 4 sends no
        // JavaScript call at all, which the empty list "[]" checks.
        assertEquals("[JS <- loginCallback(cb1, {\"code\":-1001,\"msg\":\"未知登录类型\",\"data\":\"\",\"operateType\":0})]",
                run(() -> ApiManager.toAuthLogin("{\"loginType\":9}", "cb1")).toString());
        assertEquals("[]", run(() -> ApiManager.toAuthLogin("{\"loginType\":4}", "cb2")).toString());
    }

    @Test
    public void douYinNotInstalledGivesMinus2() {
        ApiManager.initThirdSdk("1.0.0");
        List<String> js = run(() -> ApiManager.toAuthLogin("{\"loginType\":1}", "cb1"));
        assertEquals(1, js.size());
        // Only the prefix up to the code is compared, so the message text after "code":-2 may
        // change without breaking this test.
        assertTrue(js.get(0), js.get(0).startsWith("JS <- loginCallback(cb1, {\"code\":-2,"));
    }

    @Test
    public void douYinAnswerAtEntryActivityGivesAuthCode() throws Exception {
        String pkg = activity.getPackageName();
        // Registers an activity in the DouYin package with a MAIN/LAUNCHER filter; this is all
        // that makes DouYin count as present here, in contrast to the -2 test above.
        ComponentName douyin = new ComponentName("com.ss.android.ugc.aweme", "test.DouYinLauncher");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(douyin);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(douyin, launcher);
        ApiManager.initThirdSdk("1.0.0");

        // Sending the request answers nothing yet; what it does is start an activity in the DouYin
        // package carrying douyin_scope user_info.
        assertEquals("[]", run(() -> ApiManager.toAuthLogin("{\"loginType\":1}", "cb1")).toString());
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", request.getComponent().getPackageName());
        assertEquals("user_info", request.getStringExtra("douyin_scope"));

        // The answer goes to <package>.douyinapi.DouYinEntryActivity, which has a targetActivity,
        // so the manifest declares it as an alias of the library's DouYinEntryActivity.
        ComponentName entry = new ComponentName(pkg, pkg + ".douyinapi.DouYinEntryActivity");
        assertEquals(DouYinEntryActivity.class.getName(), activity.getPackageManager().getActivityInfo(entry, 0).targetActivity);
        // douyin_type 2 with error code 0 is a granted login; the expected result puts auth-42 as
        // token in a JSON string in data, with uid and userName empty.
        Intent answer = new Intent().setComponent(entry).putExtra("douyin_type", 2)
                .putExtra("douyin_error_code", 0).putExtra("douyin_auth_code", "auth-42");
        // The entry activity must be finishing right after setup, and its answer goes to cb1, the
        // id kept from the toAuthLogin call made earlier.
        List<String> js = run(() -> assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get().isFinishing()));
        assertEquals("[JS <- loginCallback(cb1, {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"uid\\\":\\\"\\\",\\\"userName\\\":\\\"\\\",\\\"token\\\":\\\"auth-42\\\"}\",\"operateType\":0})]",
                js.toString());

        // With error code -2 the callback carries code -1 and passes douyin_error_msg through
        // unchanged as msg.
        Intent refused = new Intent().setComponent(entry).putExtra("douyin_type", 2)
                .putExtra("douyin_error_code", -2).putExtra("douyin_error_msg", "用户取消授权");
        js = run(() -> Robolectric.buildActivity(DouYinEntryActivity.class, refused).setup());
        assertEquals("[JS <- loginCallback(cb1, {\"code\":-1,\"msg\":\"用户取消授权\",\"data\":\"\",\"operateType\":0})]", js.toString());
    }

    /**
     * Sets the SIM operator code and an active, connected network of the given type; tests pass ""
     * for no carrier SIM.
     */
    private void carrierSim(String operator, int network) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void oneKeyLoginWithoutCarrierSimIsUnsupported() {
        // With an empty operator, initThirdSdk leaves third-party OAuth off, and a loginType 3
        // request then makes no loginCallback, though other calls may still appear.
        carrierSim("", ConnectivityManager.TYPE_MOBILE);
        run(() -> ApiManager.initThirdSdk("1.0.0"));
        assertFalse(ApiManager.isSupportThirdOauth());
        for (String line : run(() -> ApiManager.toAuthLogin("{\"loginType\":3}", "cb1"))) {
            assertFalse(line, line.contains("loginCallback"));
        }
    }

    @Test
    public void oneKeyLoginPageBackedOutGives1011() {
        // Operator 46000 on a mobile network turns support on; the request is then answered at
        // once with exactly one loginCallback of code 1011.
        carrierSim("46000", ConnectivityManager.TYPE_MOBILE);
        run(() -> ApiManager.initThirdSdk("1.0.0"));
        assertTrue(ApiManager.isSupportThirdOauth());

        List<String> js = run(() -> ApiManager.toAuthLogin("{\"loginType\":3}", "cb1"));
        assertEquals(1, js.size());
        assertTrue(js.get(0), js.get(0).startsWith("JS <- loginCallback(cb1, {\"code\":1011,"));
    }

    @Test
    public void oneKeyLoginOnWifiOnlyTellsGameUnsupported() {
        carrierSim("46001", ConnectivityManager.TYPE_MOBILE);
        run(() -> ApiManager.initThirdSdk("1.0.0"));
        // Init runs on mobile, then the network becomes Wi-Fi; isSupportThirdOauth reads false at
        // that point.
        carrierSim("46001", ConnectivityManager.TYPE_WIFI);
        assertFalse(ApiManager.isSupportThirdOauth());
        // In this case the answer goes to the id given to registerCallback, with code -1 and
        // operateType 6, and no loginCallback is sent for cb1.
        ApiManager.registerCallback("reg1");
        assertEquals("[JS <- registerCallback(reg1, {\"code\":-1,\"msg\":\"\",\"data\":\"\",\"operateType\":6})]",
                run(() -> ApiManager.toAuthLogin("{\"loginType\":3}", "cb1")).toString());
    }
}
