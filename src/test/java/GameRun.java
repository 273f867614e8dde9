import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: starts the application and its launcher activity from the manifest, then plays the calls file
 * named by -Dcalls (see README) and prints every call the engine received, the device log and toasts. Not a test: surefire runs it only with
 * -Dtest=GameRun.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    private ActivityController<? extends Activity> controller;
    private int logsShown;
    private int toastsShown;

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup();
        settle();
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) {
            screen("target/screen.png");
            return;
        }
        for (String line : Files.readAllLines(new File(calls).toPath())) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            step(new JSONArray(line));
            settle();
        }
    }

    private void step(JSONArray s) throws Exception {
        String op = s.getString(0);
        switch (op) {
            case "click":
                find(s.getString(1)).performClick();
                break;
            case "type":
                if (s.length() == 2) {
                    firstInput(topWindow()).setText(s.getString(1));
                } else {
                    ((TextView) find(s.getString(1))).setText(s.getString(2));
                }
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    controller.get().onBackPressed();
                }
                break;
            case "intent":
                controller.newIntent(new Intent(s.getString(1), Uri.parse(s.getString(2))));
                break;
            case "pick": {
                ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
                Intent answer = s.length() > 1 ? new Intent().setData(Uri.fromFile(new File(s.getString(1)).getAbsoluteFile())) : null;
                shadowOf(controller.get()).receiveResult(asked.intent, s.length() > 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
                break;
            }
            case "grant":
                for (int i = 1; i < s.length(); i++) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(s.getString(i));
                }
                break;
            case "wait":
                for (long end = System.currentTimeMillis() + s.getLong(1); System.currentTimeMillis() < end; ) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                break;
            case "screen":
                screen(s.getString(1));
                break;
            default:
                call(op, s);
        }
    }

    /**
     * A static call as Cocos' reflection bridge makes it, on the overload whose parameter types fit the step's values:
     * a string to String, a whole number to int, another number to float or double, true/false to boolean.
     */
    private void call(String target, JSONArray s) throws Exception {
        int dot = target.lastIndexOf('.');
        String cls = target.substring(0, dot);
        cls = cls.equals("ApiManager") ? "org.cocos2dx.javascript.ApiManager"
                : cls.equals("CocosBridgeAPI") || cls.equals("BingoActivity") ? "com.quaviro.cocos.bridge." + cls : cls;
        Method found = null;
        for (Method m : Class.forName(cls).getMethods()) {
            if (m.getName().equals(target.substring(dot + 1)) && m.getParameterCount() == s.length() - 1
                    && Modifier.isStatic(m.getModifiers()) && fits(m.getParameterTypes(), s)) {
                found = m;
            }
        }
        if (found == null) {
            throw new NoSuchMethodException(target + " for " + s);
        }
        Object[] args = new Object[found.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = found.getParameterTypes()[i];
            Object v = s.get(i + 1);
            args[i] = t == int.class || t == Integer.class ? ((Number) v).intValue()
                    : t == float.class || t == Float.class ? ((Number) v).floatValue()
                    : t == double.class || t == Double.class ? ((Number) v).doubleValue() : v;
        }
        Object result = found.invoke(null, args);
        if (found.getReturnType() != void.class) {
            System.out.println("=> " + result);
        }
    }

    private static boolean fits(Class<?>[] types, JSONArray s) throws Exception {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object v = s.get(i + 1);
            boolean whole = v instanceof Integer || v instanceof Long;
            boolean fit = t == int.class || t == Integer.class ? whole
                    : t == float.class || t == Float.class || t == double.class || t == Double.class
                    ? v instanceof Number && !whole
                    : t == boolean.class ? v instanceof Boolean : t.isInstance(v);
            if (!fit) {
                return false;
            }
        }
        return true;
    }

    private Dialog topDialog() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.add(d);
            }
        }
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private View topWindow() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
    }

    private View find(String idName) {
        View root = topWindow();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int id = root.getResources().getIdentifier(idName, "id", pkg);
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) {
            v = root.findViewById(root.getResources().getIdentifier(idName, "id", "android"));
        }
        if (v == null && topDialog() != null) {
            v = controller.get().getWindow().getDecorView().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return v;
    }

    /** The first text field under view, for an input that has no id. */
    private static EditText firstInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText input = firstInput(((ViewGroup) view).getChildAt(i));
            if (input != null) {
                return input;
            }
        }
        return null;
    }

    private void screen(String path) throws Exception {
        View root = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    /**
     * Runs the main looper until idle (the engine stand-in prints each call it receives as it arrives), then prints
     * the device log's new lines (debug and up) and a new toast.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            if (logs.get(logsShown).type >= Log.DEBUG) {
                System.out.println("LOG " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
            }
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
    }
}
