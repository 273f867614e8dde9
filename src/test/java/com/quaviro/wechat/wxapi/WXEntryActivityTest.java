/*
 * Plays WeChat's side of a reply. answer packs a login or payment response into a bundle and sends
 * it through the WeChat SDK's own MMessageActV2 channel. It checks which entry activity the
 * resulting intent resolves to, then runs that activity so it can pass the result to the game. The
 * tests read the loginCallback and payCallback lines from ScriptEngine. The callback ids and the
 * expected auth state are set as static or singleton fields before each answer.
 */
package com.quaviro.wechat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quaviro.wechat.WechatSdk;
import com.syledor.games.tp.ybcr2.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** WeChat's answers reaching the entry activities, sent the way WeChat sends them (the SDK's own channel). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the game's third-party setup first, then clears the lines it sent.
        ApiManager.initThirdSdk("1.0.0");
        ScriptEngine.clear();
    }

    /** Plays WeChat: sends resp to the app's entry class, then starts the activity the intent resolves to. */
    private void answer(String entryClass, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Package name plus the relative entry class: ".wxapi.WXEntryActivity" becomes
        // "<package>.wxapi.WXEntryActivity".
        args.targetClassName = app.getPackageName() + entryClass;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send starts an activity from the application, and the shadow hands back that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // targetActivity is set when the manifest entry is an activity-alias, and then names the
        // class that really runs; otherwise the intent's own component is that class.
        String target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
        // Pay answers go to WXPayEntryActivity in the game's own package, login answers to this
        // package's WXEntryActivity.
        Class<? extends Activity> cls = entryClass.endsWith("WXEntryActivity") ? WXEntryActivity.class : WXPayEntryActivity.class;
        assertEquals(cls.getName(), target == null ? intent.getComponent().getClassName() : target);
        // setup() runs create through resume with the intent, and idling delivers anything the
        // activity posted.
        Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SendAuth.Resp login(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        return resp;
    }

    @Test
    public void loginAnswerNeedsTheStateThatWasSent() {
        ApiManager.loginCallbackId = "w1";
        WechatSdk.getInstance().authState = "s1";
        // Matching state s1: code 0, with the auth code c1 as token and empty uid and userName.
        answer(".wxapi.WXEntryActivity", login(BaseResp.ErrCode.ERR_OK, "c1", "s1"));
        WechatSdk.getInstance().authState = "s2";
        // ERR_OK with a state that differs from authState is still a failure.
        answer(".wxapi.WXEntryActivity", login(BaseResp.ErrCode.ERR_OK, "c2", "forged"));
        WechatSdk.getInstance().authState = "s3";
        // A denied login gives the same failure message; all three answers go to w1 because the id
        // stays set.
        answer(".wxapi.WXEntryActivity", login(BaseResp.ErrCode.ERR_AUTH_DENIED, null, "s3"));
        List<String> expected = Arrays.asList(
                "JS <- loginCallback(w1, {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"uid\\\":\\\"\\\",\\\"userName\\\":\\\"\\\",\\\"token\\\":\\\"c1\\\"}\",\"operateType\":0})",
                "JS <- loginCallback(w1, {\"code\":-1,\"msg\":\"登录失败，微信授权登录失败！\",\"data\":\"\",\"operateType\":0})",
                "JS <- loginCallback(w1, {\"code\":-1,\"msg\":\"登录失败，微信授权登录失败！\",\"data\":\"\",\"operateType\":0})");
        assertEquals(expected, ScriptEngine.received());
    }

    @Test
    public void payAnswerReachesPayCallback() {
        ApiManager.payCallbackId = "p1";
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        answer(".wxapi.WXPayEntryActivity", paid);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // errStr becomes the msg of the -1 answer, while ERR_OK answers code 0 with an empty msg.
        cancelled.errStr = "cancelled";
        answer(".wxapi.WXPayEntryActivity", cancelled);
        assertEquals(Arrays.asList(
                "JS <- payCallback(p1, {\"code\":0,\"msg\":\"\",\"data\":\"\",\"operateType\":0})",
                "JS <- payCallback(p1, {\"code\":-1,\"msg\":\"cancelled\",\"data\":\"\",\"operateType\":0})"),
                ScriptEngine.received());
    }
}
