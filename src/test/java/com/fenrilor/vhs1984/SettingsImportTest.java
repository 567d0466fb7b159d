/*
 * Tests CameraFilterActivity's settings dialog (date toggle, spoofed date, title, filter, store
 * link) and the import flow that copies a picked video, asks for a date and processes it into
 * PreviewVideoActivity. The static helpers drive dialogs through ShadowDialog's latest dialog and
 * are built on helpers imported statically from CameraScreenTest. importVideo registers fake
 * metadata for the app's timestamp-named copy, which the app reads after the pick.
 */
package com.fenrilor.vhs1984;

import static com.fenrilor.vhs1984.CameraScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrilor.vhs1984.filters.tape.TapeFilterGroup;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class SettingsImportTest {

    @After
    public void tearDown() {
        // Runs after every test in this class.
        pauseOpened();
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the item in the latest list dialog, then idles so work posted from the click runs.
     */
    static void choose(int item) {
        AlertDialog list = (AlertDialog) latest();
        list.getListView().performItemClick(null, item, item);
        idle();
    }

    /**
     * The month is zero-based, as in Calendar; updates the latest date picker and confirms it.
     */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) latest();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search: children are searched before the view itself, and null is returned if
     * the tree holds no EditText.
     */
    static EditText field(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    /**
     * Types into the first EditText found in the latest dialog's view tree, then presses the given
     * button.
     */
    static void title(String typed, int button) {
        AlertDialog dialog = (AlertDialog) latest();
        field(dialog.getWindow().getDecorView()).setText(typed);
        dialog.getButton(button).performClick();
        idle();
    }

    static Dialog menu(CameraFilterActivity a) {
        a.findViewById(R.id.button_menu).performClick();
        idle();
        return latest();
    }

    @Test
    public void settingsDialogChangesDateTitleFilterAndLinks() {
        CameraFilterActivity a = open();
        Dialog menu = menu(a);
        ((CheckBox) menu.findViewById(R.id.checkbox_show_date)).performClick();
        // One click on the checkbox turns the date overlay off.
        assertFalse(PreferenceStore.isShowDate(a));

        menu.findViewById(R.id.layout_spoof_date).performClick();
        // Month 2 is March, stored and shown as "Mar. 05 1990".
        pickDate(1990, 2, 5);
        assertEquals("Mar. 05 1990", PreferenceStore.getDate(a));
        assertEquals("Mar. 05 1990", text(menu, R.id.text_date));

        menu.findViewById(R.id.layout_title).performClick();
        // Typed lower case is stored and shown in upper case.
        title("hello", DialogInterface.BUTTON_POSITIVE);
        assertEquals("HELLO", PreferenceStore.getTitle(a));
        assertEquals("HELLO", text(menu, R.id.text_title));
        menu.findViewById(R.id.layout_title).performClick();
        // Cancelling, even with empty text, keeps the old title and leaves the title button
        // enabled.
        title("", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("HELLO", PreferenceStore.getTitle(a));
        assertTrue(a.findViewById(R.id.button_title).isEnabled());
        menu.findViewById(R.id.layout_title).performClick();
        // Confirming an empty title disables the title button.
        title("", DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.findViewById(R.id.button_title).isEnabled());

        menu.findViewById(R.id.layout_filter).performClick();
        // Item 6 is "BAD TV", shown in the menu and on screen, and it switches the live filter to
        // a TapeFilterGroup.
        choose(6);
        assertEquals(6, PreferenceStore.getFilterIndex(a));
        assertEquals("BAD TV", text(menu, R.id.text_filter));
        assertEquals("BAD TV", ((TextView) a.findViewById(R.id.text_filter_name)).getText().toString());
        assertTrue(a.mFilter instanceof TapeFilterGroup);

        menu.findViewById(R.id.text_1998cam).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        menu.findViewById(R.id.button_close).performClick();
        assertFalse(menu.isShowing());
    }

    /**
     * The menu's import button starts ACTION_GET_CONTENT with request code 1984.
     */
    static void importVideo(CameraFilterActivity a, File video) {
        menu(a).findViewById(R.id.button_import).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(1984, pick.requestCode);
        // Drains the entry the same start recorded among started activities, so a later peek sees
        // only the preview intent.
        shadowOf(a).getNextStartedActivity();
        // The copy's name depends on the millisecond of the pick, so metadata is registered for
        // every millisecond from before the result to after it.
        long from = System.currentTimeMillis();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The app reads the metadata of its copy, named after the time of the pick.
        for (long t = from; t <= System.currentTimeMillis(); t++) {
            String copy = temp("tmpVideo" + t + ".mp4").getAbsolutePath();
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                    MediaMetadataRetriever.METADATA_KEY_BITRATE};
            // 640x480, 2000 ms long, rotated 90, bitrate 0, paired by index with the keys.
            String[] values = {"640", "480", "2000", "90", "0"};
            for (int i = 0; i < keys.length; i++) {
                ShadowMediaMetadataRetriever.addMetadata(copy, keys[i], values[i]);
            }
        }
        assertEquals("IMPORT DATE?", text(latest(), R.id.alertTitle));
    }

    @Test
    public void importProcessesVideoWithProgressAndOpensPreview() throws Exception {
        CameraFilterActivity a = open();
        File video = temp("picked.mp4");
        Files.write(video.toPath(), new byte[4096]);
        importVideo(a, video);
        // Item 0 starts processing at once behind a progress dialog; the test waits until the
        // preview activity is started.
        choose(0);
        ProgressDialog progress = (ProgressDialog) latest();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the path of the copy, which keeps all 4096 bytes of the picked
        // file.
        assertEquals(a.mTmpVideoFile.getAbsolutePath(), preview.getStringExtra("video_path"));
        assertEquals(4096, a.mTmpVideoFile.length());
        // The last progress reported before the preview opens is 98%.
        assertEquals("PROCESSING 98%", shadowOf(progress).getMessage().toString());
    }

    static void assertPickerShowsToday() {
        DatePicker picker = ((DatePickerDialog) latest()).getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
    }

    @Test
    public void datePickersFallBackToTodayAndUnreadableImportShowsError() throws Exception {
        CameraFilterActivity a = open();
        // A stored date that cannot be parsed makes the date picker open on today.
        PreferenceStore.setDate(a, "someday");
        menu(a).findViewById(R.id.layout_spoof_date).performClick();
        assertPickerShowsToday();
        // missing.mp4 is never written, so processing fails.
        importVideo(a, temp("missing.mp4"));
        // Item 1 opens a date picker, which also falls back to today.
        choose(1);
        assertPickerShowsToday();
        // Month 11 is December; confirming starts processing, which ends with the error dialog.
        pickDate(1999, 11, 31);
        waitFor(() -> latest() instanceof AlertDialog && latest().isShowing());
        assertEquals(a.getString(R.string.text_an_error), text(latest(), android.R.id.message));
    }
}
