/*
 * Drives the game bridge's picture picker and link handling inside a Robolectric activity and
 * checks what the game is told. Each pick test calls choosePicture and idles the main looper so
 * the picker gets started. Then pick answers that started intent with a file Uri, and answer polls
 * ScriptEngine.received() until the background result comes back as a choosePictureCallback line.
 * The pics folder under the cache dir holds the photos the tests write and is also where the
 * compressed copy is expected. ScriptEngine is cleared in setup and again whenever answer consumes
 * a line, so each test sees only its own calls.
 */
package com.quaviro.cocos.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.ScriptEngine;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PictureAndLinkTest {
    private ActivityController<AppActivity> controller;
    private File dir;

    @Before
    public void start() {
        // setup() runs the activity through create, start and resume; the picker intent and the
        // permission request are later read from this activity's shadow.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics");
        dir.mkdirs();
        ScriptEngine.clear();
    }

    @Test
    public void largePhotoIsCompressedToJpegUnderItsHashedName() throws Exception {
        File photo = new File(dir, "photo.jpg");
        // 1600 × 1200 = 1,920,000 seeded random pixels, each OR-ed with 0xff000000 so the alpha
        // byte is fully opaque; noise compresses badly, which pushes the quality-95 JPEG past the
        // 100 KiB (102,400 byte) floor checked below.
        int[] pixels = new Random(1).ints(1600 * 1200).map(c -> c | 0xff000000).toArray();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        long before = photo.length();
        assertTrue(before > 100 * 1024);

        // Asks for one picture with sizeType compressed; the callback id k1 is what pick and
        // answer look for in the game's lines.
        CocosBridgeAPI.choosePicture("{\"count\":1,\"sizeType\":\"compressed\"}", "k1");
        // Idling runs the work choosePicture posted to the main thread; only after that are the
        // permission request and the picker intent recorded on the activity's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(controller.get());
        // Exactly one permission is expected: write access to external storage, as a one-element
        // array.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);
        JSONObject file = pick(photo, "k1");

        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The expected name is the MD5 of the source's absolute path, read as a non-negative
        // BigInteger and printed in base 32, plus .jpg; 128 bits give at most 26 base-32 digits,
        // and fewer when the digest starts with zero bits, since nothing pads the number.
        String name = new BigInteger(1, md5.digest(photo.getAbsolutePath().getBytes())).toString(32) + ".jpg";
        File out = new File(dir, name);
        assertEquals(out.getAbsolutePath(), file.getString("filePath"));
        assertEquals(out.length(), file.getLong("size"));
        // Being smaller than the quality-95 original shows the picture was re-encoded, not copied.
        assertTrue(out.length() < before);
        byte[] head = Files.readAllBytes(out.toPath());
        // A JPEG file starts with the start-of-image marker FF D8; masking with 0xff turns Java's
        // signed bytes into 0–255 before comparing.
        assertTrue((head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8);
    }

    @Test
    public void smallPhotoAndGifArePassedOnAsTheyAre() throws Exception {
        File small = new File(dir, "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            // The two inputs are a tiny blank PNG and, below, a 300 KiB GIF of random bytes with
            // an upper-case extension; both must come back with their own path and size.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File gif = new File(dir, "anim.GIF");
        byte[] bytes = new byte[300 * 1024];
        new Random(2).nextBytes(bytes);
        Files.write(gif.toPath(), bytes);

        for (File f : new File[]{small, gif}) {
            CocosBridgeAPI.choosePicture("{\"count\":1}", "k2");
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject file = pick(f, "k2");
            assertEquals(f.getAbsolutePath(), file.getString("filePath"));
            assertEquals(f.length(), file.getLong("size"));
        }
        // The GIF's bytes are exactly the ones written, and with exactly two entries in pics no
        // compressed copy was added next to them.
        assertArrayEquals(bytes, Files.readAllBytes(gif.toPath()));
        assertEquals(2, dir.list().length);
    }

    @Test
    public void cancelledPickGivesMinusOne() throws Exception {
        CocosBridgeAPI.choosePicture("{\"count\":1}", "k3");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker started by choosePicture is answered with RESULT_CANCELED and no data intent,
        // which the game hears as code -1.
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, new JSONObject(answer("choosePictureCallback(k3, ")).getInt("code"));
    }

    @Test
    public void viewIntentWithUriReachesRegisteredScheme() {
        CocosBridgeAPI.registerScheme("d1");
        // An ACTION_VIEW intent without a data Uri must reach the game as nothing at all.
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScriptEngine.received().isEmpty());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ybcr2://open?room=7")));
        shadowOf(Looper.getMainLooper()).idle();
        // The Uri's scheme, host and query do not show up in the line: the game hears
        // schemeCallback with the registered id d1 and an empty argument.
        assertEquals(List.of("JS <- schemeCallback(d1, )"), ScriptEngine.received());
    }

    /** Answers the started picker with the file and returns the one entry of the game's answer. */
    private JSONObject pick(File file, String id) throws Exception {
        // getNextStartedActivityForResult also takes the intent off the shadow's queue, so each
        // pick answers the next picker started, which must be ACTION_PICK on the external images
        // content Uri.
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.intent.getData());
        shadowOf(controller.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JSONObject result = new JSONObject(answer("choosePictureCallback(" + id + ", "));
        assertEquals(0, result.getInt("code"));
        // data is itself a JSON string, so it is parsed a second time to reach files[0].
        return new JSONObject(result.getString("data")).getJSONArray("files").getJSONObject(0);
    }

    /** The json the game heard on the line starting with prefix, once background work has delivered it. */
    private String answer(String prefix) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep, about 10 seconds, before giving up; each round
        // idles the main looper because the background work posts its result there.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : ScriptEngine.received()) {
                if (line.startsWith("JS <- " + prefix)) {
                    // Clearing on the first match keeps a later call from finding this same line
                    // again.
                    ScriptEngine.clear();
                    // Drops the prefix and the final ')': for "JS <- choosePictureCallback(k3,
                    // {"code":-1})" this leaves {"code":-1}.
                    return line.substring(("JS <- " + prefix).length(), line.length() - 1);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + ScriptEngine.received());
    }
}
