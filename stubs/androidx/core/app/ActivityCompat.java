/*
 * Stand-in for androidx.core's ActivityCompat (Google's repository only): the one member the code calls.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
