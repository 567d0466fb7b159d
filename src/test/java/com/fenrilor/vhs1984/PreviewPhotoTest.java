/*
 * Tests PreviewPhotoActivity showing the temporary photo, sharing it through FileProvider, opening
 * the store page, saving a copy into PreferenceStore's save path, and asking before leaving unless
 * the photo was saved. The rate prompt depends on "session", "rated" and "never_rate" in the
 * package-named SharedPreferences. setUp clears two static caches so one test's save path or
 * storage root cannot leak into the next, writes a real JPEG, then builds the activity, which
 * loads that file.
 */
package com.fenrilor.vhs1984;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The photo preview (job 9) and the rate prompt shown after a save (job 11). */
@RunWith(RobolectricTestRunner.class)
public class PreviewPhotoTest {
    /**
     * The store page the rate button and the prompt's OK button are expected to open.
     */
    private static final Uri STORE = Uri.parse("market://details?id=com.fenrilor.vhs1984");
    /**
     * The temporary image the activity loads and that save and share act on.
     */
    private final File photo = new File(Environment.getExternalStorageDirectory(), "VHS1984/VHS1984_TMP_IMG.jpg");
    private PreviewPhotoActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // PreferenceStore caches the save path statically; nulling it makes getSavePath read from
        // preferences again.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        // FileProvider caches its path mapping per authority; clearing it stops a storage root
        // from an earlier test being reused.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        activity = Robolectric.buildActivity(PreviewPhotoActivity.class).setup().get();
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Resetting first means the result is null unless this very click opened a dialog.
     */
    private Dialog click(int id) {
        ShadowDialog.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsSavesSharesRatesAndLeavesOnceSaved() throws Exception {
        ImageView image = activity.findViewById(R.id.image_view);
        // The image loads asynchronously; polls up to 500 times at 10 ms, idling the looper so the
        // result is delivered.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        click(R.id.button_share);
        // Share opens a chooser, so the ACTION_SEND intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's FileProvider authority, not a file Uri.
        assertEquals("content://com.fenrilor.vhs1984.provider", uri.getScheme() + "://" + uri.getAuthority());

        click(R.id.button_rate);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getData());
        // Rating from the button records "rated", which later suppresses the prompt.
        assertTrue(prefs.getBoolean("rated", false));

        click(R.id.button_save);
        // Exactly one file, byte-identical to the photo; the toast shows its absolute path in
        // upper case.
        File[] saved = new File(PreferenceStore.getSavePath(activity)).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals("SAVED IN " + saved[0].getAbsolutePath().toUpperCase(), ShadowToast.getTextOfLatestToast());

        // After a successful save, back finishes without any dialog.
        assertNull(click(R.id.button_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveShowsErrorAndBackStillAsks() {
        // A folder that does not exist, so the save fails.
        PreferenceStore.setSavePath(activity, new File(photo.getParentFile(), "missing").getPath());
        click(R.id.button_save);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());

        // Nothing was saved, so back shows a confirmation, and only its positive button finishes
        // the activity.
        AlertDialog ask = (AlertDialog) click(R.id.button_back);
        assertTrue(ask.isShowing());
        assertFalse(activity.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptOnTheFifthSessionSaveRateOpensTheStoreForGood() {
        // Starting from 3, this save shows the prompt, and OK opens the store and sets "rated".
        prefs.edit().putInt("session", 3).commit();
        Dialog prompt = click(R.id.button_save);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.button_ok).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(prefs.getBoolean("rated", false));

        // Once rated, no prompt appears and the counter is no longer advanced, staying at 8.
        prefs.edit().putInt("session", 8).commit();
        assertNull(click(R.id.button_save));
        assertEquals(8, prefs.getInt("session", 0));
    }

    @Test
    public void ratePromptWhenTheCountReachesFourModFiveLaterOnlyClosesNeverStops() {
        StringBuilder shown = new StringBuilder();
        // Twelve calls on fresh preferences: the prompt appears at calls 4 and 9 (both 4 mod 5).
        // Later at 4 only closes it; never at 9 sets "never_rate", after which the counter stops
        // at 9.
        for (int session = 1; session <= 12; session++) {
            ShadowDialog.reset();
            activity.showRatePromptIfNeeded();
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (prompt == null) {
                continue;
            }
            shown.append(session).append(' ');
            prompt.findViewById(session == 4 ? R.id.button_later : R.id.button_never).performClick();
            assertFalse(prompt.isShowing());
        }
        assertEquals("4 9 ", shown.toString());
        assertTrue(prefs.getBoolean("never_rate", false));
        assertEquals(9, prefs.getInt("session", 0));
    }
}
