/*
 * Checks, under Robolectric, that SDKUtil.isValidActivity rejects an activity once finish() has
 * been called, and that looking up a string or a styleable by a name the app does not define shows
 * no toast and yields id 0.
 */
package com.quaviro.androidlibs.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SDKUtil's and ResourceUtils' lookups by name and their activity check. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aFinishingActivityIsNotValid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        assertFalse(SDKUtil.isValidActivity(activity));
    }

    @Test
    public void namesWithoutAResourceGiveNothing() {
        SDKUtil.showToastByName(app, "no_such_string");
        // Draining the main looper runs anything the call posted, so a null latest toast means
        // none was shown rather than one still waiting in the queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, ResourceUtils.getStyleableId(app, "no_such_styleable"));
    }
}
