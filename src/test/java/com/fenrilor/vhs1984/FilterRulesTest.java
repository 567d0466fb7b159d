/*
 * Robolectric tests of the rules inside the filter groups and CameraFilterActivity: what each
 * stored filter index selects, how updateFilter swaps groups, zoom limits, touch strength,
 * orientation snapping and the recording timer. Screens come from CameraScreenTest.open and are
 * paused by pauseOpened after each test. Private state is read through dotted reflection paths
 * with get().
 */
package com.fenrilor.vhs1984;

import static com.fenrilor.vhs1984.CameraScreenTest.open;
import static com.fenrilor.vhs1984.CameraScreenTest.pauseOpened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenrilor.vhs1984.filters.tape.TapeFilterGroup;
import com.fenrilor.vhs1984.filters.warp.WarpFilterGroup;
import com.fenrilor.vhs1984.render.VhsCompositeGroup;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.util.ArrayList;

import lib.video.filter.pipeline.PipelineFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    @After
    public void tearDown() {
        pauseOpened();
    }

    /**
     * Follows a dotted path one field at a time. For example, "lookupEffect.images" reads the
     * lookupEffect field, then its images field. The cast is unchecked, so a wrong type fails at
     * the caller.
     */
    static <T> T get(Object object, String path) {
        for (String name : path.split("\\.")) {
            object = ReflectionHelpers.getField(object, name);
        }
        return (T) object;
    }

    static void assertLook(VhsCompositeGroup group, int index) {
        // Indexes 0 to 3 pick their own lookup image, and 4 and 5 share lookup_none through
        // Math.min(index, 3). Only 0 and 1 get a noise shift of 0.0035, and the bars effect keeps
        // the index itself. For index 5 this gives lookup_none, shift 0 and filterIndex 5.
        int[] lookups = {R.drawable.lookup_vhs1, R.drawable.lookup_bleachbypass_2, R.drawable.lookup_bw2, R.drawable.lookup_none};
        Bitmap[] images = get(group, "lookupEffect.images");
        assertEquals(lookups[Math.min(index, 3)], shadowOf(images[0]).getCreatedFromResId());
        assertEquals(index < 2 ? 0.0035f : 0f, (float) get(group, "noiseShiftEffect.shift"), 0);
        assertEquals(index, (int) get(group, "barsEffect.filterIndex"));
    }

    @Test
    public void filterIndexPicksGroupLookupAndShift() {
        CameraFilterActivity a = open();
        // Each pass first stores a different index, such as 4 when i is 1, so setFilter must
        // override the stored choice. It then stores i and checks that a new group reads it from
        // the preferences.
        for (int i = 0; i < 6; i++) {
            PreferenceStore.setFilterIndex(a, (i + 3) % 6);
            VhsCompositeGroup switched = new VhsCompositeGroup(a);
            switched.setFilter(a, i);
            assertLook(switched, i);
            PreferenceStore.setFilterIndex(a, i);
            assertLook(new VhsCompositeGroup(a), i);
        }

        // updateFilter with 7, 2, 4 and 6 must give Warp, Vhs, Vhs and Tape groups, and must hand
        // the new group's effects to the record pipeline. Only the step from 2 to 4 stays within
        // VhsCompositeGroup, so only that step keeps the same object.
        Class<?>[] groups = {WarpFilterGroup.class, VhsCompositeGroup.class, VhsCompositeGroup.class, TapeFilterGroup.class};
        int[] indexes = {7, 2, 4, 6};
        for (int i = 0; i < indexes.length; i++) {
            AbstractFilterRenderer before = a.mFilter;
            PreferenceStore.setFilterIndex(a, indexes[i]);
            a.updateFilter(indexes[i]);
            assertEquals(groups[i], a.mFilter.getClass());
            assertEquals(a.mFilter.getEffects(), get(a.mRecordPipeline, "filters"));
            assertEquals(indexes[i] == 4, before == a.mFilter);
        }
        PreferenceStore.setFilterIndex(a, 7);
        assertTrue(open().mFilter instanceof WarpFilterGroup);
    }

    @Test
    public void zoomStepsStayWithinOneToThree() {
        CameraFilterActivity a = open();
        for (AbstractFilterRenderer group : new AbstractFilterRenderer[]{new VhsCompositeGroup(a),
                new TapeFilterGroup(a), new WarpFilterGroup(a)}) {
            // Turning a zoom direction on takes one 0.02 step at once, which gives 1.02 going up
            // and top - 0.02 going down. The 200 rendered frames carry the scale to its limit: at
            // or just under 3 going up, and at or just above 1 going down.
            ArrayList<PipelineFilter> frame = new ArrayList<>(group.getEffects());
            group.setZoomingIn(true);
            assertEquals(1.02f, group.getScale(), 1e-4f);
            for (int i = 0; i < 200; i++) {
                PipelineFilter.renderFrame(frame);
            }
            float top = group.getScale();
            assertTrue(top > 2.95f && top <= 3f);
            group.setZoomingIn(false);
            group.setZoomingOut(true);
            assertEquals(top - 0.02f, group.getScale(), 1e-4f);
            for (int i = 0; i < 200; i++) {
                PipelineFilter.renderFrame(frame);
            }
            assertTrue(group.getScale() >= 1f && group.getScale() < 1.05f);
            // Asking for a scale beyond 3 must not raise it, so the scale stays below 1.05.
            group.setScale(3.5f);
            assertTrue(group.getScale() < 1.05f);
        }
    }

    @Test
    public void touchSetsEachGroupsStrength() {
        CameraFilterActivity a = open();
        // The same point (0.25, 0.5) sets each group's own strength fields, which are checked
        // against fixed values. The VHS group also passes x to the grain effect and y to the
        // passthrough effect.
        VhsCompositeGroup vhs = new VhsCompositeGroup(a);
        vhs.setTranslation(0.25f, 0.5f);
        assertEquals(0.6f, (float) get(vhs, "noiseShiftEffect.amount"), 1e-6f);
        assertEquals(0.25f, (float) get(vhs, "grainEffect.touchPoint.x"), 0);
        assertEquals(0.5f, (float) get(vhs, "passthroughEffect.touchPoint.y"), 0);
        TapeFilterGroup tape = new TapeFilterGroup(a);
        tape.setTranslation(0.25f, 0.5f);
        assertEquals(200, (int) get(tape, "trackingEffect.glitchInterval"));
        assertEquals(2f, (float) get(tape, "trackingEffect.distortion"), 0);
        assertEquals(2f, (float) get(tape, "trackingEffect.distortion2"), 0);
        assertEquals(0.5f, (float) get(tape, "trackingEffect.speed"), 0);
        WarpFilterGroup warp = new WarpFilterGroup(a);
        warp.setTranslation(0.25f, 0.5f);
        assertEquals(0.5f, (float) get(warp, "warpEffect.warpStrength"), 0);
    }

    @Test
    public void orientationSnapsToQuarterTurnsAndLocksWhileRecording() {
        CameraFilterActivity a = open();
        OrientationEventListener listener = get(a, "mOrientationListener");
        int[] gravities = {Gravity.TOP | Gravity.RIGHT, Gravity.TOP | Gravity.LEFT,
                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
        // Each pair is a reported angle in degrees and the expected orientation. For example, 60
        // gives 90, 200 gives 180 and 350 gives 0, and an unknown reading coming after 0 still
        // reads 0. The -2 marker reports 90 during a recording, and the orientation stays 0.
        int[][] steps = {{60, 90}, {136, 90}, {200, 180}, {300, 270}, {350, 0}, {48, 0}, {312, 0},
                {OrientationEventListener.ORIENTATION_UNKNOWN, 0}, {-2, 0}, {90, 90}};
        for (int[] step : steps) {
            if (step[0] == -2) {
                a.findViewById(R.id.toggleRecording_button).performClick();
                listener.onOrientationChanged(90);
                a.findViewById(R.id.toggleRecording_button).performClick();
            } else {
                listener.onOrientationChanged(step[0]);
            }
            assertEquals(step[1], (int) get(a, "mOrientation"));
            // The duration text turns by 270 minus the orientation. Its gravity is indexed by
            // orientation / 90: 0 gives top right, 90 top left, 180 bottom left and 270 bottom
            // right.
            assertEquals(270 - step[1], a.mDurationText.getRotation(), 0);
            assertEquals(gravities[step[1] / 90], ((FrameLayout.LayoutParams) a.mDurationText.getLayoutParams()).gravity);
        }
    }

    @Test
    public void recordingTimerBlinksAndStopsWhenRecorderDies() {
        CameraFilterActivity a = open();
        Button rec = a.findViewById(R.id.toggleRecording_button);
        // Each run() of this pair is one timer tick, driven by hand instead of waited for. The
        // record text alternates between blank and REC. While paused, a tick shows STOP and hides
        // the duration.
        Runnable tick = new RecordingUiUpdater(new RecordingTimerTask(a));
        rec.performClick();
        tick.run();
        assertEquals("00:01", a.mDurationText.getText().toString());
        assertEquals("", rec.getText().toString());
        tick.run();
        assertEquals("REC", rec.getText().toString());

        a.findViewById(R.id.button_pause).performClick();
        tick.run();
        assertEquals("STOP", rec.getText().toString());
        assertEquals(View.GONE, a.mDurationText.getVisibility());
        tick.run();
        assertEquals(View.VISIBLE, a.mDurationText.getVisibility());
        assertEquals("00:02", a.mDurationText.getText().toString());

        // Stopping the recording filter directly makes the next tick report an error, reset the
        // button to REC and disable the recording controls.
        a.mRecordingFilter.stop();
        tick.run();
        assertEquals(a.getString(R.string.text_an_error), ShadowToast.getTextOfLatestToast());
        assertEquals("REC", rec.getText().toString());
        assertFalse(rec.isEnabled());
        assertFalse(a.findViewById(R.id.button_pause).isEnabled());
        assertEquals(View.GONE, a.mDurationText.getVisibility());
    }
}
