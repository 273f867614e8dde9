/*
 * Drives the in-app update flow end to end under Robolectric. The game's showUpdate call opens a
 * dialog, and OK leads to a storage-permission request through RequestPermissionsActivity. That
 * request leads to a DownloadManager request, whose progress and completion end in an installer
 * intent and a single showUpdateCallback to the game. The helpers share the app and activity made
 * in start(), fake the active network type, answer the permission screen and find dialog views by
 * resource name. After each action the main looper is drained, since the flow's dialogs, observer
 * and receiver do their work there.
 */
package com.quaviro.androidlibs.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaviro.androidlibs.sqpermissions.RequestPermissionsActivity;
import com.quaviro.cocos.bridge.CocosBridgeAPI;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

/** showUpdate → update dialog → storage permission → DownloadManager → installer, and showUpdateCallback. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Application app;
    private AppActivity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        // Drops any script calls made while the activity started, so each test's
        // ScriptEngine.received() holds only its own replies.
        ScriptEngine.clear();
        // Robolectric numbers downloads from 0, the real provider from 1 (the code reads id 0 as "none"): use 0 up.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The throwaway request is removed at once, so the request counts asserted later include
        // only the update's own download.
        dm.remove(dm.enqueue(new DownloadManager.Request(Uri.parse("http://HOST/earlier.apk"))));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void network(int type) {
        // The shadow reports a connected network of the given type; the tests show the flow
        // downloading at once on Wi-Fi and warning first on mobile data.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** A view of the top dialog that still shows. */
    private static View view(String idName) {
        // Walks every dialog shown so far and keeps the last one still showing, so dismissed
        // dialogs are skipped; if none is showing, d stays null and the lookup below throws.
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            d = shown.isShowing() ? shown : d;
        }
        return d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()));
    }

    private static void click(String idName) {
        view(idName).performClick();
        // The looper is drained so that anything the click posted has run before the caller
        // asserts.
        idle();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void showUpdateAndPressOk() {
        // The callback id u1 is the one the game must later receive in showUpdateCallback, and the
        // content field becomes the dialog message checked below.
        CocosBridgeAPI.showUpdate("{\"content\":\"Fixes\",\"title\":\"1.3\",\"apk_url\":\"http://HOST/app.apk\",\"is_update\":0}", "u1");
        idle();
        assertEquals("Fixes", ((TextView) view("text_dialog_msg")).getText().toString());
        click("btn_ok");
    }

    /** Answers the storage request through RequestPermissionsActivity, as the user would, WRITE by its name. */
    private void answerStorage(boolean writeGranted) {
        // getNextStartedActivity removes the intent it returns, so the next one a test reads
        // afterwards is the installer.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestPermissionsActivity.class.getName(), intent.getComponent().getClassName());
        RequestPermissionsActivity asking = Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // READ is always granted and WRITE only when writeGranted is set; with false, an asked
            // pair WRITE, READ gets DENIED, GRANTED. The shadow grant keeps later permission
            // checks in step with these answers.
            boolean granted = asked[i].equals(READ) || writeGranted;
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                shadowOf(app).grantPermissions(asked[i]);
            }
        }
        asking.onRequestPermissionsResult(199, asked, results);
        idle();
        // The asking activity must have finished itself once the answers were delivered.
        assertTrue(asking.isFinishing());
    }

    @Test
    public void downloadRunsToTheInstallerAndAnswersTheGame() {
        network(ConnectivityManager.TYPE_WIFI);
        showUpdateAndPressOk();
        answerStorage(true);

        assertEquals(1, downloads().getRequestCount());
        // The flow stores the download id in DBUtil under these names, and reading it back is how
        // the test finds the matching request.
        long id = DBUtil.getLong(app, "sdk_sq_db_download", "sdk_sq_key_downloadId");
        DownloadManager.Request request = downloads().getRequest(id);
        assertEquals(Uri.parse("http://HOST/app.apk"), shadowOf(request).getUri());

        // A running download at 512 of 2048 bytes is 512 * 100 / 2048 = 25, so the progress text
        // must read 25%. notifyChange on Downloader.CONTENT_URI wakes the observer that rereads
        // the status.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(request).setBytesSoFar(512);
        shadowOf(request).setTotalSize(2048);
        app.getContentResolver().notifyChange(Downloader.CONTENT_URI, null);
        idle();
        assertEquals("更新中 25%", ((TextView) view("sq_sdk_update_text_progress")).getText().toString());

        String name = DBUtil.getString(app, "sdk_sq_db_download", "sdk_sq_key_download_name");
        // An empty file under the name the flow stored, in the app's external Downloads directory,
        // gives the finished download a file for the installer intent to point at.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(apk.getParentFile().exists() || apk.getParentFile().mkdirs());
        try {
            assertTrue(apk.createNewFile());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Success is marked with the full 2048 bytes before either signal fires, so whichever
        // arrives first sees a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setBytesSoFar(2048);
        app.getContentResolver().notifyChange(Downloader.CONTENT_URI, null);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        assertEquals(View.VISIBLE, view("sq_sdk_update_view_download_finish").getVisibility());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the app's provider authority with the file name
        // appended, plus a read grant so that it can open the file.
        assertEquals(Uri.parse("content://com.syledor.games.tp.ybcr2.provider/download/" + name), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Both the observer and the broadcast see the end; the game hears it once, and not again on close.
        click("img_dialog_close");
        assertEquals(Collections.singletonList("JS <- showUpdateCallback(u1)"), ScriptEngine.received());
    }

    @Test
    public void anEndedDownloadPromptsOnceAndReleasesItsReceiver() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Granting both permissions up front skips the permission screen, and only the broadcast
        // signals the end, with no observer notification.
        shadowOf(app).grantPermissions(WRITE, READ);
        showUpdateAndPressOk();
        long id = DBUtil.getLong(app, "sdk_sq_db_download", "sdk_sq_key_downloadId");
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DBUtil.getString(app, "sdk_sq_db_download", "sdk_sq_key_download_name"));
        assertTrue(apk.createNewFile());
        shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        app.sendBroadcast(complete);
        idle();
        // Exactly one installer start is expected and the queue must then be empty; no receiver
        // may remain registered for the completion intent once it has been handled.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(app).getReceiversForIntent(complete).isEmpty());
    }

    @Test
    public void deniedWriteStartsNoDownload() {
        network(ConnectivityManager.TYPE_WIFI);
        showUpdateAndPressOk();
        answerStorage(false);

        // With WRITE denied nothing is enqueued; a toast tells the user to enable storage in
        // settings, and the dialog stays on its initial view.
        assertEquals(0, downloads().getRequestCount());
        assertEquals("请前往手机-设置中开启存储权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view("sq_sdk_update_view_init").getVisibility());
    }

    @Test
    public void onApi23TheUserIsAskedForStorage() {
        int sdk = Build.VERSION.SDK_INT;
        // API level 23 is where runtime permissions begin, so the user must be asked there too.
        // SDK_INT is a static field that later tests share, so it is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            network(ConnectivityManager.TYPE_WIFI);
            showUpdateAndPressOk();
            answerStorage(false);
            assertEquals(0, downloads().getRequestCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void mobileNetworkAsksFirstAndCloseAnswersTheGame() {
        network(ConnectivityManager.TYPE_MOBILE);
        shadowOf(app).grantPermissions(WRITE, READ);
        showUpdateAndPressOk();
        // On mobile data, OK first shows a warning about data use, and cancelling it starts no
        // download.
        assertEquals("当前处于移动网络，下载将耗费流量\n是否继续下载？", ((TextView) view("alertContent")).getText().toString());
        click("btn_cancel");
        assertEquals(0, downloads().getRequestCount());

        // Pressing OK again brings the warning back and btn_goto accepts it, which enqueues one
        // request without answering the game yet; the answer comes only when the dialog is closed.
        click("btn_ok");
        click("btn_goto");
        assertEquals(1, downloads().getRequestCount());
        assertTrue(ScriptEngine.received().isEmpty());

        click("img_dialog_close");
        assertEquals(Collections.singletonList("JS <- showUpdateCallback(u1)"), ScriptEngine.received());
    }

    @Test
    public void infoThatIsNotJsonIsAnsweredAtOnce() {
        // Info that cannot be parsed as JSON shows no dialog and answers the game at once with the
        // same callback id.
        CocosBridgeAPI.showUpdate("not json", "u9");
        idle();
        assertEquals(Collections.singletonList("JS <- showUpdateCallback(u9)"), ScriptEngine.received());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
