/*
 * Finds the launcher activity the package's manifest declares and checks that it is AppActivity.
 * It then starts AppActivity with that same launch intent and checks that the running activity is
 * stored as BingoActivity.instance and that the loading icon view is shown.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.quaviro.cocos.bridge.BingoActivity;
import com.quaviro.cocos.bridge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherFromManifestStartsWithLaunchView() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) needs at least one match; if no activity takes MAIN/LAUNCHER for the package, the
        // test fails with IndexOutOfBoundsException instead of at the assertEquals.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(AppActivity.class.getName(), launcher);

        // setup() takes the activity through create, start, resume and visible, so anything it
        // sets up by the time it is shown is in place before the checks.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch.setClassName(
                RuntimeEnvironment.getApplication(), launcher)).setup().get();
        assertEquals(activity, BingoActivity.instance);
        View launchView = activity.findViewById(R.id.loading_icon);
        assertNotNull(launchView);
        assertEquals(View.VISIBLE, launchView.getVisibility());
    }
}
