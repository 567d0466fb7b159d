/*
 * Checks how PlaybackProgressListener turns presentation times in nanoseconds into overlay flags
 * on CameraFilterActivity and a progress message on the VideoProcessTask's dialog, for a 10-second
 * clip. Each call is traced against the previous one: play hides after 3 s, the frame time is
 * re-recorded only once a full second has passed, the title shows in the last 3 s only when
 * mTitleVisible is set, and the percentage is time over duration.
 */
package com.fenrilor.vhs1984;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.hardware.Camera;

import com.fenrilor.vhs1984.render.VhsCompositeGroup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class PlaybackProgressListenerTest {

    @Test
    public void playHidesAfter3sTitleShowsInLast3sFrameRecapturedEachSecond() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraFilterActivity activity = Robolectric.buildActivity(CameraFilterActivity.class).setup().get();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        VideoProcessTask task = new VideoProcessTask(activity, new File("in.mp4"), "Jan. 01 1984", progress);
        // The listener writes these fields on the activity, so they are set to a known starting
        // state first.
        activity.mShowPlay = true;
        activity.mShowTitle = false;
        activity.mLastFrameTime = 0;
        activity.mTitleVisible = false;
        PlaybackProgressListener listener = new PlaybackProgressListener(task, new VhsCompositeGroup(activity), 640, 480, 10f);

        // 0.5 s: under 3 s, so play stays; under a second since frame time 0, so it is not
        // re-recorded; 0.5 / 10 gives 5%.
        listener.onProgress(500_000_000L);
        assertTrue(activity.mShowPlay);
        assertEquals(0f, activity.mLastFrameTime, 1e-4f);
        assertEquals("PROCESSING 5%", shadowOf(progress).getMessage());
        // 3.5 s is past 3 s, which hides play, and 3.5 − 0 ≥ 1 re-records the frame time.
        listener.onProgress(3_500_000_000L);
        assertFalse(activity.mShowPlay);
        assertEquals(3.5f, activity.mLastFrameTime, 1e-4f);
        // 4.0 − 3.5 = 0.5 s is under a second, so the frame time stays 3.5.
        listener.onProgress(4_000_000_000L);
        assertEquals(3.5f, activity.mLastFrameTime, 1e-4f);
        // 7.5 s is inside the last 3 s, but the title stays off while mTitleVisible is false.
        listener.onProgress(7_500_000_000L);
        assertFalse(activity.mShowTitle);
        activity.mTitleVisible = true;
        // With mTitleVisible set, 8.0 s shows the title; the frame time stays 7.5, last
        // re-recorded at the 7.5 s call (7.5 − 3.5 = 4 ≥ 1), and 8 / 10 gives 80%.
        listener.onProgress(8_000_000_000L);
        assertTrue(activity.mShowTitle);
        assertEquals(7.5f, activity.mLastFrameTime, 1e-4f);
        assertEquals("PROCESSING 80%", shadowOf(progress).getMessage());

        // Zero duration leaves the message at its previous 80% instead of computing a percentage.
        new PlaybackProgressListener(task, new VhsCompositeGroup(activity), 640, 480, 0f).onProgress(9_000_000_000L);
        assertEquals("PROCESSING 80%", shadowOf(progress).getMessage());
    }
}
