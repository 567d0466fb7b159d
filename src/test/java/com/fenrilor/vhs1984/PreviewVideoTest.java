/*
 * Tests PreviewVideoActivity, which plays the file named by the "video_path" extra in a VideoView.
 * Taps toggle play and pause, completion rewinds and replays, errors retry after a second and the
 * tenth error recreates the activity. Save opens a list: item 0 copies to the current save path,
 * and item 1 opens a folder chooser whose choice becomes the default only when the copy succeeds.
 * setUp maps public directories onto external storage, clears the static save-path and
 * FileProvider caches, and writes a 4-byte video before each open.
 */
package com.fenrilor.vhs1984;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.VideoView;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoTest {
    private final File video = new File(Environment.getExternalStorageDirectory(), "VHS1984/VHS1984_TMP_VIDEO.mp4");
    /**
     * Default save folder in these tests; the last test shows it is what getSavePath returns when
     * nothing is stored.
     */
    private final File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    private ActivityController<PreviewVideoActivity> controller;
    private PreviewVideoActivity activity;
    private ShadowVideoView player;

    @Before
    public void setUp() throws Exception {
        // Makes public directories such as Pictures resolve under the test's external storage
        // root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Files.write(video.toPath(), new byte[] {1, 2, 3, 4});
        open(video);
    }

    private void open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class);
        controller = Robolectric.buildActivity(PreviewVideoActivity.class, intent.putExtra("video_path", file.getPath())).setup();
        activity = controller.get();
        // The shadow exposes the listeners the activity registered, so tests can fire prepared,
        // completion and error events by hand.
        player = shadowOf((VideoView) activity.findViewById(R.id.video_view));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks an item in the latest list dialog, then returns whatever dialog is latest afterwards,
     * so calls can chain into a dialog the click opened.
     */
    private AlertDialog pick(int item) {
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void playsPausesLoopsExportsSharesRatesLeavesOnceSaved() throws Exception {
        VideoView view = activity.findViewById(R.id.video_view);
        assertEquals(Uri.fromFile(video).toString(), player.getVideoURIString());
        // Simulates the player becoming ready; playback starts only once this fires.
        player.getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        view.performClick();
        assertFalse(view.isPlaying());
        view.performClick();
        assertTrue(view.isPlaying());
        // After seeking to 1500 ms, completion must rewind to 0 and keep playing.
        view.seekTo(1500);
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(0, view.getCurrentPosition());
        assertTrue(view.isPlaying());

        click(R.id.button_save);
        // Item 0 copies straight into the default folder, Pictures.
        pick(0);
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals("SAVED IN " + saved[0].getAbsolutePath().toUpperCase(), ShadowToast.getTextOfLatestToast());

        click(R.id.button_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenrilor.vhs1984.provider", uri.getAuthority());
        // Share sends the saved copy, not the temporary file.
        assertTrue(uri.getPath().endsWith(saved[0].getName()));

        click(R.id.button_rate);
        assertEquals(Uri.parse("market://details?id=com.fenrilor.vhs1984"), shadowOf(activity).getNextStartedActivity().getData());

        // Reset so the null check sees only what back opens; after a save there is no
        // confirmation.
        ShadowDialog.reset();
        click(R.id.button_back);
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void errorsRetryAfterASecondAndTheTenthRecreates() {
        // Kept to detect the retry: reloading registers a new prepared listener.
        MediaPlayer.OnPreparedListener loaded = player.getOnPreparedListener();
        player.getOnErrorListener().onError(null, 1, 0);
        // At 999 ms the retry has not run; one more millisecond (a full second) triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertSame(loaded, player.getOnPreparedListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(loaded, player.getOnPreparedListener());

        // Errors 2 to 9 each retry after a second without recreating the activity.
        for (int i = 2; i < 10; i++) {
            player.getOnErrorListener().onError(null, 1, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertSame(activity, controller.get());
        // The tenth error recreates the activity without the one-second wait.
        player.getOnErrorListener().onError(null, 1, 0);
        idle();
        assertNotSame(activity, controller.get());
    }

    @Test
    public void chosenFolderReceivesTheCopyAndBecomesTheDefault() {
        File mine = new File(pictures, "Mine");
        mine.mkdirs();
        click(R.id.button_save);
        // Item 1 opens the folder chooser; the next pick selects the chooser's second entry, which
        // the result shows is Mine, and the positive button copies there.
        pick(1);
        pick(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, mine.listFiles().length);

        // Clearing the cache forces a read from preferences, proving the chosen folder was stored.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        assertEquals(mine.getAbsolutePath(), PreferenceStore.getSavePath(activity));
    }

    @Test
    public void failedExportsShowTheMessageAndBackStillAsks() {
        File gone = new File(pictures, "Gone");
        // The stored path names a folder that does not exist, so the item 0 copy fails and the
        // toast quotes that path.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", gone.getPath());
        click(R.id.button_save);
        pick(0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(gone.getPath()));

        gone.mkdirs();
        click(R.id.button_save);
        AlertDialog chooser = pick(1);
        // The folder is deleted between choosing and confirming, so the copy into it fails.
        gone.delete();
        ShadowToast.reset();
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(gone.getPath()));
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        // A failed choice is not stored; the default stays Pictures.
        assertEquals(pictures.getAbsolutePath(), PreferenceStore.getSavePath(activity));

        // Nothing was saved, so back asks first, and the positive button finishes.
        click(R.id.button_back);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileShowsTheErrorAndCloses() {
        // Opening a path that does not exist shows the error toast and finishes at once.
        open(new File(video.getParentFile(), "none.mp4"));
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
