/*
 * Checks FrameRenderer.renderFrame by comparing whole bitmaps with sameAs, which needs
 * Robolectric's native graphics mode so that drawing gives real pixels. One test checks the output
 * sizes; the other turns on one flag at a time against a baseline frame and then changes stored
 * preferences.
 */
package com.fenrilor.vhs1984.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameRendererTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /**
     * The frame size is fixed at 960 by 720 and the date string is fixed; the flags are label,
     * pause, title and time, in that order.
     */
    private Bitmap frame(boolean label, boolean pause, boolean title, boolean time) {
        return FrameRenderer.renderFrame(activity, 960, 720, label, pause, title, time, "Jan. 01 1984");
    }

    @Test
    public void portraitKeeps720AcrossLandscapeKeeps960() {
        // 1080 by 1920 scales by 720/1080 to 720 by 1280.
        Bitmap portrait = FrameRenderer.renderFrame(activity, 1080, 1920, false, false, false, false, null);
        assertEquals(720, portrait.getWidth());
        assertEquals(1280, portrait.getHeight());
        // 1920 by 1080 halves to 960 by 540.
        Bitmap landscape = FrameRenderer.renderFrame(activity, 1920, 1080, false, false, false, false, null);
        assertEquals(960, landscape.getWidth());
        assertEquals(540, landscape.getHeight());
    }

    @Test
    public void eachFlagDrawsItsOwnPart() {
        Bitmap date = frame(false, false, false, false);
        // A null date falls back to the stored one, so this frame matches one given
        // PreferenceStore.getDate but not the fixed string.
        Bitmap stored = FrameRenderer.renderFrame(activity, 960, 720, false, false, false, false, null);
        assertFalse(date.sameAs(stored));
        assertTrue(stored.sameAs(FrameRenderer.renderFrame(activity, 960, 720, false, false, false, false, PreferenceStore.getDate(activity))));
        assertFalse(date.sameAs(frame(false, false, false, true)));
        // Pause alone draws nothing; it changes the frame only together with the label.
        assertTrue(date.sameAs(frame(false, true, false, false)));
        assertFalse(date.sameAs(frame(true, false, false, false)));
        assertFalse(frame(true, false, false, false).sameAs(frame(true, true, false, false)));
        assertFalse(date.sameAs(frame(false, false, true, false)));

        // An empty stored title leaves the title flag nothing to draw.
        PreferenceStore.setTitle(activity, "");
        assertTrue(date.sameAs(frame(false, false, true, false)));
        PreferenceStore.setShowDate(activity, false);
        // With the date hidden, the time flag draws nothing and the frame stays fully transparent,
        // yet the label still draws.
        Bitmap none = frame(false, false, false, true);
        assertTrue(none.sameAs(Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888)));
        assertFalse(none.sameAs(frame(true, false, false, false)));
    }
}
