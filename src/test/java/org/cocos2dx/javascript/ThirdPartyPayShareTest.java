/*
 * Calls ApiManager for WeChat, Alipay and TapTap as the game does and compares the JavaScript
 * callbacks ScriptEngine records. Each test gets a new AppActivity, an image loader built around
 * it, initThirdSdk already run and an empty engine. Answers made by work off the main thread are
 * collected with awaitCalls, which keeps draining the main looper until enough calls arrive. An
 * app counts as installed once install() adds an activity with an intent filter to the shadow
 * package manager, and a local HTTP server serves the share image for the download case.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.quaviro.androidlibs.imagedown.DigestUtil;
import com.quaviro.androidlibs.imagedown.ImageDownLoader;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** Setup, WeChat/Alipay pay and TapTap share as the game calls them; the apps are not installed. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPayShareTest {
    /**
     * The same base64 PNG is used inline in data: URLs and, decoded, as the body the local server
     * returns.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The image loader keeps the activity it is first given: each test starts a new one with its own.
        ReflectionHelpers.setStaticField(ImageDownLoader.class, "instance", null);
        // Work that initThirdSdk posts is run and then the engine is cleared, so setup calls never
        // show up in a test's expected list.
        ApiManager.initThirdSdk("1.0.0");
        shadowOf(Looper.getMainLooper()).idle();
        ScriptEngine.clear();
    }

    /** Runs the main looper until the engine has received n calls (work on other threads) or 10 s pass. */
    private List<String> awaitCalls(int n) throws InterruptedException {
        // Checks every 20 ms; on timeout it returns whatever has arrived, so a missing answer
        // shows up as a failed list comparison and the test does not hang.
        for (long end = System.currentTimeMillis() + 10000; ScriptEngine.received().size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ScriptEngine.received();
    }

    /** Installs an app whose activity takes the filter's intents. */
    private void install(ComponentName component, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(component);
        // Implicit intents are resolved with MATCH_DEFAULT_ONLY when started, which only matches
        // filters carrying CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * pay_extra is itself a JSON string; pay(10) gives
     * {"pay_extra":"{\"pay_type\":10}","pay_params":"app_id=1&biz_content=x"}.
     */
    private static String pay(int payType) {
        return "{\"pay_extra\":\"{\\\"pay_type\\\":" + payType + "}\",\"pay_params\":\"app_id=1&biz_content=x\"}";
    }

    @Test
    public void setupAndWechatNotInstalled() {
        assertFalse(ApiManager.isSupportTTGame());
        // loginType 0, pay_type 8 and share platform 0 all go to WeChat; with WeChat missing, each
        // is answered once, in call order, after a single looper drain.
        ApiManager.toAuthLogin("{\"loginType\":0}", "l1");
        ApiManager.requestPay(pay(8), "p1");
        ApiManager.shareAppMessageFromUrl("{\"platform\":0,\"scene\":0,\"webpageUrl\":\"https://a.b/\",\"title\":\"t\",\"description\":\"d\"}", "s1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(
                "JS <- loginCallback(l1, {\"code\":-2,\"msg\":\"登录失败，您还未安装微信客户端，请安装微信客户端之后再尝试登录！\",\"data\":\"\",\"operateType\":0})",
                "JS <- payCallback(p1, {\"code\":-1,\"msg\":\"您还未安装微信客户端\",\"data\":\"\",\"operateType\":0})",
                "JS <- shareAppCallback(s1, {\"code\":-1,\"msg\":\"分享失败：您还未安装微信客户端\",\"data\":\"\",\"operateType\":0})"),
                ScriptEngine.received());
    }

    @Test
    public void alipayAndPayTypes() throws Exception {
        // Each answer is sent to the id of the latest request when it runs: one request at a time.
        for (String[] call : new String[][]{{pay(10), "a1"}, {pay(12), "a2"}, {pay(99), "a3"}, {"{\"pay_extra\":\"{}\"}", "a4"}}) {
            ApiManager.requestPay(call[0], call[1]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // pay_type 10 is Alipay and gets -1 because it is missing, 12 sends nothing, 99 gets
        // -1001, and a request without pay_params passes the JSON error text as msg.
        assertEquals(Arrays.asList(
                "JS <- payCallback(a1, {\"code\":-1,\"msg\":\"您还未安装支付宝客户端\",\"data\":\"\",\"operateType\":0})",
                "JS <- payCallback(a3, {\"code\":-1001,\"msg\":\"未知支付类型\",\"data\":\"\",\"operateType\":0})",
                "JS <- payCallback(a4, {\"code\":-1,\"msg\":\"No value for pay_params\",\"data\":\"\",\"operateType\":0})"),
                ScriptEngine.received());

        // An app that opens alipays: links counts as Alipay installed; the order stays unpaid.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        install(new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.PayActivity"), filter);
        ScriptEngine.clear();
        // The looper is not drained here; awaitCalls collects the answer, whose msg joins the
        // result fields as resultStatus={6001};memo={...};result={}.
        ApiManager.requestPay(pay(10), "a5");
        assertEquals(Arrays.asList("JS <- payCallback(a5, {\"code\":-1,\"msg\":\"resultStatus={6001};memo={用户中途取消};result={}\",\"data\":\"\",\"operateType\":0})"),
                awaitCalls(1));
    }

    @Test
    public void taptapShareSendsNoPlaceholderHashtagOrGroupLabel() throws Exception {
        // A TapTap activity taking ACTION_SEND_MULTIPLE for image types counts as installed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addDataType("image/*");
        install(new ComponentName("com.taptap", "com.taptap.ShareActivity"), filter);
        ApiManager.shareAppMessageFromUrl("{\"platform\":1,\"title\":\"t\",\"description\":\"d\",\"imageUrl\":\"data:image/png;base64," + PNG + "\"}", "t3");
        assertEquals(Arrays.asList("JS <- shareAppCallback(t3, {\"code\":0,\"msg\":\"分享成功\",\"data\":\"\",\"operateType\":0})"), awaitCalls(1));
        Intent post = shadowOf(activity).getNextStartedActivity();
        // The title travels as EXTRA_TITLE, while hashtag_ids and group_label_id must be missing
        // instead of holding placeholder values.
        assertEquals(Arrays.asList("t", null, null), Arrays.asList(post.getStringExtra(Intent.EXTRA_TITLE),
                post.getStringExtra("hashtag_ids"), post.getStringExtra("group_label_id")));
    }

    @Test
    public void taptapShareDownloadsImageThenAnswersNotInstalled() throws Exception {
        byte[] png = Base64.getDecoder().decode(PNG);
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/share.png";
            ApiManager.shareAppMessageFromUrl("{\"platform\":1,\"title\":\"t\",\"description\":\"d\",\"imageUrl\":\"data:image/png;base64," + PNG + "\"}", "t1");
            // t1 is awaited alone so its answer is recorded before t2 starts; since the engine is
            // not cleared, awaitCalls(2) then waits for both, in that order.
            awaitCalls(1);
            ApiManager.shareAppMessageFromUrl("{\"platform\":1,\"title\":\"t\",\"description\":\"d\",\"imageUrl\":\"" + url + "\"}", "t2");
            String notInstalled = ", {\"code\":-2,\"msg\":\"分享失败：未安装 TapTap 应用\",\"data\":\"\",\"operateType\":0})";
            assertEquals(Arrays.asList("JS <- shareAppCallback(t1" + notInstalled, "JS <- shareAppCallback(t2" + notInstalled), awaitCalls(2));
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it bound.
            server.stop(0);
        }
        // Both shares, one inline and one downloaded, must leave a non-empty .png in the external
        // cache folder gameusdk: two files in all.
        File[] saved = new File(activity.getExternalCacheDir(), "gameusdk").listFiles();
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName().endsWith(".png") && file.length() > 0);
        }
    }

    @Test
    public void imagesDownloadedTogetherEachReportTheirOwnFile() throws Exception {
        // The URLs differ only in the name parameter, so each gets its own md5 and file name.
        String[] urls = {"data:image/png;name=a;base64," + PNG, "data:image/png;name=b;base64," + PNG};
        String[] paths = new String[2];
        ImageDownLoader loader = ImageDownLoader.getInstance(activity);
        loader.downloadImage(urls[0], (bitmap, filePath) -> paths[0] = filePath);
        loader.downloadImage(urls[1], (bitmap, filePath) -> paths[1] = filePath);
        // Each download caches its bitmap after posting its answer: both have ended before the main looper runs either.
        for (long end = System.currentTimeMillis() + 10000; (loader.getBitmapFromMemCache(urls[0]) == null
                || loader.getBitmapFromMemCache(urls[1]) == null) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Only now are both callbacks delivered; each path must end in the md5 of its own URL plus
        // .png, which fails if one answer reports the other download's file.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            assertTrue(paths[i], paths[i].endsWith(DigestUtil.md5(urls[i]) + ".png"));
        }
    }
}
