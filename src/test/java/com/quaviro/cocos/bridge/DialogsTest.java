/*
 * Exercises the dialogs the game opens through CocosBridgeAPI and ApiManager, plus the back-key
 * exit prompt, under Robolectric. Helpers return the latest dialog only while it is showing and
 * look up its views by resource name. This lets a test click a button by id, then check both the
 * dialog's state and the replies ScriptEngine recorded in call order.
 */
package com.quaviro.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaviro.androidlibs.view.BingoAlertDialog;
import com.quaviro.androidlibs.webview.activity.WebViewActivity;

import org.cocos2dx.javascript.ApiManager;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The alert, confirm, prompt, real-name and privacy dialogs as the game calls them, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        ScriptEngine.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog top() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and the result is null once that dialog is dismissed,
        // which is how the tests assert that a button closed it.
        return d != null && d.isShowing() ? d : null;
    }

    private static View view(String idName) {
        Dialog d = top();
        // Throws if no dialog is showing, because top() then returns null.
        return d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()));
    }

    private static void click(String idName) {
        view(idName).performClick();
        idle();
    }

    private static List<String> js() {
        return ScriptEngine.received();
    }

    @Test
    public void alertOkAnswersTheGame() {
        CocosBridgeAPI.showAlert("Notice", "Saved", "OK", "a1");
        idle();
        // An alert has one button: cancel is hidden, and btn_goto answers showAlertCallback with
        // the id and closes the dialog.
        assertEquals("Saved", ((TextView) view("alertContent")).getText().toString());
        assertEquals(View.GONE, view("btn_cancel").getVisibility());
        click("btn_goto");
        assertEquals(Collections.singletonList("JS <- showAlertCallback(a1)"), js());
        assertNull(top());
    }

    @Test
    public void confirmTellsCancelFromOk() {
        CocosBridgeAPI.showConfirm("Notice", "Delete?", "OK", "Cancel", "c1");
        idle();
        // Each confirm carries its own id; cancel answers false and OK answers true.
        click("btn_cancel");
        CocosBridgeAPI.showConfirm("Notice", "Delete?", "OK", "Cancel", "c2");
        idle();
        click("btn_goto");
        assertEquals(Arrays.asList("JS <- showConfirmCallback(c1, false)", "JS <- showConfirmCallback(c2, true)"), js());
    }

    @Test
    public void buttonsWithoutListenersOnlyClose() {
        BingoAlertDialog dialog = new BingoAlertDialog.Builder(activity).setPositiveButton("OK", null).setNegativeButton("Cancel", null).create();
        // With null listeners each button still dismisses the dialog. The dialog is shown again
        // before each click, so both buttons are tried from an open state.
        for (String button : new String[]{"btn_goto", "btn_cancel"}) {
            dialog.show();
            idle();
            click(button);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void promptHandsBackTheTypedText() {
        CocosBridgeAPI.showPrompt("Name", "Your name?", "OK", "Cancel", "", "p1");
        idle();
        ((EditText) ((ViewGroup) view("alertContentLayout")).getChildAt(1)).setText("Lee");
        click("btn_goto");
        assertEquals(Collections.singletonList("JS <- showPromptCallback(p1, true, Lee)"), js());
    }

    @Test
    public void realNameChecksNameAndIdThenCommits() {
        CocosBridgeAPI.showRealName("{\"userId\":\"u1\"}", "r1");
        idle();
        Dialog dialog = top();
        EditText name = (EditText) view("user_name");
        EditText id = (EditText) view("idcode");

        // Each commit answers the game even when it is rejected: the Latin-letter name gives
        // errorCode -1 with a toast, and the 16-character id gives -2 with its own toast.
        name.setText("Li Lei");
        id.setText("11010519491231002X");
        click("btn_commit");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        name.setText("李雷");
        id.setText("1101051949123100");
        click("btn_commit");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // 18 characters, but the check character is wrong
        id.setText("110105194912310021");
        click("btn_commit");
        // The same number ending in a lowercase x is accepted with errorCode 0.
        id.setText("11010519491231002x");
        click("btn_commit");

        assertEquals(Arrays.asList(
                "JS <- showRealNameCallback(r1, {\"errorCode\":-1,\"idCode\":\"11010519491231002X\",\"realName\":\"Li Lei\"})",
                "JS <- showRealNameCallback(r1, {\"errorCode\":-2,\"idCode\":\"1101051949123100\",\"realName\":\"李雷\"})",
                "JS <- showRealNameCallback(r1, {\"errorCode\":-2,\"idCode\":\"110105194912310021\",\"realName\":\"李雷\"})",
                "JS <- showRealNameCallback(r1, {\"errorCode\":0,\"idCode\":\"11010519491231002x\",\"realName\":\"李雷\"})"), js());
        // Success does not close the dialog; it stays open until hideRealName is called.
        assertTrue(dialog.isShowing());
        CocosBridgeAPI.hideRealName();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyLinksOpenPagesAndOkIsRemembered() {
        ApiManager.showPrivacy("", "pv1");
        idle();
        Spanned desc = (Spanned) ((TextView) view("text_agreement_desc")).getText();
        // The agreement text carries exactly two links; their order is not assumed, so the two
        // URLs are checked as a set.
        ClickableSpan[] links = desc.getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(view("text_agreement_desc"));
        }
        Intent first = shadowOf(activity).getNextStartedActivity();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());
        List<String> urls = Arrays.asList(first.getStringExtra("url"), second.getStringExtra("url"));
        assertTrue(urls.contains("http://localhost:8080/protocol.html"));
        assertTrue(urls.contains("http://localhost:8080/privacy.html"));
        // Starting WebViewActivity with the first intent shows that it loads the url extra into
        // its WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, first).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(first.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // Accepting closes the dialog and is remembered: the next showPrivacy shows nothing and
        // answers true at once.
        click("btn_ok");
        assertNull(top());
        ApiManager.showPrivacy("", "pv2");
        idle();
        assertNull(top());
        assertEquals(Arrays.asList("JS <- privacyConfirmCallback(pv1, true)", "JS <- privacyConfirmCallback(pv2, true)"), js());
    }

    @Test
    public void privacyExitWarnsOnceThenRefuses() {
        ApiManager.showPrivacy("", "pv1");
        idle();
        // The first exit only swaps in a warning title without answering the game, and the second
        // exit answers false.
        click("btn_exit");
        assertEquals("温馨提示", ((TextView) view("text_agreement_title")).getText().toString());
        assertTrue(js().isEmpty());
        click("btn_exit");
        assertEquals(Collections.singletonList("JS <- privacyConfirmCallback(pv1, false)"), js());
        // Refusal is not stored: the next call asks again
        ApiManager.showPrivacy("", "pv2");
        idle();
        // Only the earlier reply is recorded, so pv2 is still waiting while the dialog shows its
        // original title.
        assertEquals(1, js().size());
        assertEquals("用户协议与隐私政策", ((TextView) view("text_agreement_title")).getText().toString());
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        // Back opens a standard AlertDialog: button2 cancels and leaves the activity running,
        // while button1 finishes it.
        activity.onBackPressed();
        idle();
        Dialog dialog = top();
        assertEquals(activity.getString(R.string.exit_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.exit_dialog_cancel), ((Button) dialog.findViewById(android.R.id.button2)).getText().toString());
        dialog.findViewById(android.R.id.button2).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        top().findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
