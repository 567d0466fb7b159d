/*
 * Robolectric tests of the app's start and its camera screen, driven as a user would drive them:
 * permissions, camera setup, the filter guide, recording, capture, flash, zoom, title, switching
 * cameras and leaving. open() builds a screen with the chosen permissions and two fake cameras,
 * and records its controller in OPENED. tearDown empties OPENED by pausing those screens. idle()
 * and waitFor() pump the main looper so that posted work, delays and timers run inside a test.
 */
package com.fenrilor.vhs1984;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fenrilor.vhs1984.filters.tape.TapeFilterGroup;
import com.fenrilor.vhs1984.render.TextureOverlayEffect;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {
    /**
     * OPENED is static, so screens opened by FilterRulesTest land here too. pauseOpened clears it
     * after every test, so it holds only the current test's screens.
     */
    static final List<ActivityController<CameraFilterActivity>> OPENED = new ArrayList<>();

    static CameraFilterActivity open(String... granted) {
        // ButterKnife's debounce flag is static and stays off when a test ends before its re-enable runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // With no arguments, all three permissions are granted; with arguments, only those are
        // added. Earlier grants are not withdrawn, which is why the refusal test calls
        // denyPermissions before each narrower open().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted.length > 0 ? granted
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Facing 0 is the back camera and 1 the front, and each is registered under the id equal
        // to its facing. The orientation is 90 + 180 * facing, so 90 for the back camera and 270
        // for the front.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90 + 180 * facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // setup() takes the screen through create, start and resume. The idle() after it runs the
        // work those steps posted.
        ActivityController<CameraFilterActivity> screen = Robolectric.buildActivity(CameraFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraFilterActivity.class)).setup();
        OPENED.add(screen);
        idle();
        return screen.get();
    }

    /** Runs pending posts (ButterKnife's debounce re-enable) and pauses the screens, which stops their timers. */
    static void pauseOpened() {
        idle();
        OPENED.forEach(ActivityController::pause);
        OPENED.clear();
    }

    @After
    public void tearDown() {
        pauseOpened();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a real 20 ms sleep, about 5 s in all. Each sleep gives work
        // on other threads real time, and the idle() after it runs whatever that work posted to
        // the main looper. The final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static File temp(String name) {
        // This is the same folder as StorageHelper.getTempDirectory, VHS1984 under external
        // storage. temp("") is the folder itself.
        return new File(new File(Environment.getExternalStorageDirectory(), "VHS1984"), name);
    }

    static boolean selected(Button button) {
        // The screen marks a toggle as on by its text colour, so "on" here means the text_selected
        // colour.
        return button.getCurrentTextColor() == ContextCompat.getColor(button.getContext(), R.color.text_selected);
    }

    static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /**
     * The launcher intent resolves to SplashActivity. The temp folder must exist as soon as setup
     * ends. The camera screen must start after more than 4900 ms and by 5000 ms of looper time.
     */
    @Test
    public void startShowsSplashThenCameraScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(temp("").isDirectory());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CameraFilterActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraScreenConfiguresCameraFilterGuideAndOverlay() throws Exception {
        // The preset offers only the auto and continuous-video focus modes and a 320x240 preview.
        // Filter index 6 is stored before the screen opens. The screen is expected to end with a
        // 640x480 preview, continuous-video focus and a TapeFilterGroup.
        Camera.Parameters preset = Camera.open(0).getParameters();
        preset.setPreviewSize(320, 240);
        preset.set("focus-mode-values", "auto,continuous-video");
        PreferenceStore.setFilterIndex(Robolectric.buildActivity(Activity.class).get(), 6);
        CameraFilterActivity a = open();

        Camera.Parameters params = a.mCamera.getParameters();
        assertEquals(640, params.getPreviewSize().width);
        assertEquals(480, params.getPreviewSize().height);
        assertEquals("continuous-video", params.getFocusMode());
        // 90 matches the back camera's sensor orientation at display rotation 0: (90 - 0 + 360) %
        // 360 = 90.
        assertEquals(90, shadowOf(a.mCamera).getDisplayOrientation());
        assertTrue(a.mFilter instanceof TapeFilterGroup);

        View guide = a.findViewById(R.id.layout_guide);
        View render = a.findViewById(R.id.render_view);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The first touch on the render view, a quarter of the way down, hides the guide and shows
        // the strength toast.
        touch(render, MotionEvent.ACTION_DOWN, render.getHeight() * 0.25f);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("Strength 75", ShadowToast.getTextOfLatestToast());

        // Swaps in an overlay whose setBitmap only counts down. This checks that the running
        // screen keeps handing bitmaps to the overlay; two calls within 5 s pass.
        CountDownLatch redrawn = new CountDownLatch(2);
        a.mFilter.output = new TextureOverlayEffect(a, null) {
            @Override
            public void setBitmap(int index, Bitmap bitmap) {
                redrawn.countDown();
            }
        };
        assertTrue(redrawn.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void permissionsAreRequestedAndRefusalsAnswered() {
        // Storage is the only missing permission here. The request uses code 9999, and refusing it
        // shows a toast and finishes the screen.
        CameraFilterActivity a = open(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(9999, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(9999, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("STORAGE PERMISSION IS NEEDED TO RUN THIS APPLICATION!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Grants add up from the first open: camera is denied, audio is still granted and storage
        // is added. The request still lists camera and audio together, and without camera
        // permission no camera is opened.
        CameraFilterActivity b = open(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(b.mCamera);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(b).getLastRequestedPermission().requestedPermissions);
        b.onRequestPermissionsResult(shadowOf(b).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("CAMERA PERMISSION IS NEEDED TO RUN THIS APPLICATION", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Now only audio is missing, since camera is granted here and storage was granted before.
        // The request uses code 9223, and refusing it leaves the screen alive after the looper
        // runs.
        CameraFilterActivity c = open(Manifest.permission.CAMERA);
        assertEquals(9223, shadowOf(c).getLastRequestedPermission().requestCode);
        c.onRequestPermissionsResult(9223, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(c.isDestroyed());
    }

    @Test
    public void recordPauseStopOpensVideoPreview() throws Exception {
        CameraFilterActivity a = open();
        Button rec = a.findViewById(R.id.toggleRecording_button);
        Button pause = a.findViewById(R.id.button_pause);
        Button mic = a.findViewById(R.id.button_mic);
        TextView duration = a.findViewById(R.id.text_duration);
        // The mic starts on. The idle() between the first two clicks runs posted work, such as
        // ButterKnife's debounce re-enable, so that the second click counts.
        assertTrue(selected(mic));
        mic.performClick();
        idle();
        assertFalse(selected(mic));
        mic.performClick();
        assertTrue(selected(mic));

        rec.performClick();
        assertTrue(pause.isEnabled());
        assertFalse(mic.isEnabled());
        assertFalse(a.findViewById(R.id.rotatecamera_button).isEnabled());
        assertEquals(View.VISIBLE, duration.getVisibility());
        // Waits in real time until the first second is counted. At that tick the record button's
        // text is blank, the off half of its blink.
        waitFor(() -> duration.getText().toString().equals("00:01"));
        assertEquals("", rec.getText().toString());

        pause.performClick();
        assertEquals("RESUME", pause.getText().toString());
        idle();
        pause.performClick();
        assertEquals("PAUSE", pause.getText().toString());

        // A second click on the record button stops recording. It opens the video preview with the
        // temp video's path in the video_path extra.
        rec.performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(temp("VHS1984_TMP_VIDEO.mp4").getAbsolutePath(), preview.getStringExtra("video_path"));
        assertTrue(temp("VHS1984_TMP_VIDEO.mp4").isFile());
    }

    @Test
    public void captureSavesPhotoAndOpensPhotoPreview() {
        CameraFilterActivity a = open();
        a.findViewById(R.id.button_capture).performClick();
        assertEquals(PreviewPhotoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Capture writes a non-empty VHS1984_TMP_IMG.jpg into the temp folder and starts the photo
        // preview.
        assertTrue(temp("VHS1984_TMP_IMG.jpg").length() > 0);
    }

    @Test
    public void cameraControlsSwitchFlashZoomAndTitle() {
        CameraFilterActivity a = open();
        Button flash = a.findViewById(R.id.flash_button);
        // Flash toggles between torch and off on the camera parameters, and the button colour
        // follows it.
        flash.performClick();
        assertEquals("torch", a.mCamera.getParameters().getFlashMode());
        assertTrue(selected(flash));
        flash.performClick();
        assertEquals("off", a.mCamera.getParameters().getFlashMode());

        View zoomIn = a.findViewById(R.id.button_zoom_in);
        View zoomOut = a.findViewById(R.id.button_zoom_out);
        // Holding zoom in grows the scale over looper time. It passes 1.5 after 1 s and is stopped
        // at 3 (within 0.02) after 4 s. A quick press and release of zoom out leaves the scale
        // unchanged after the release. Zoom out held for 4 s brings the scale back down to 1 and
        // not below.
        touch(zoomIn, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.mFilter.getScale() > 1.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3f, a.mFilter.getScale(), 0.02f);
        touch(zoomIn, MotionEvent.ACTION_UP, 1);
        touch(zoomOut, MotionEvent.ACTION_DOWN, 1);
        float pressed = a.mFilter.getScale();
        touch(zoomOut, MotionEvent.ACTION_UP, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pressed, a.mFilter.getScale(), 0f);
        touch(zoomOut, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1f, a.mFilter.getScale(), 0.02f);
        assertTrue(a.mFilter.getScale() >= 1f);
        touch(zoomOut, MotionEvent.ACTION_UP, 1);

        Button title = a.findViewById(R.id.button_title);
        // The idle() between clicks lets the debounce re-enable run, so the second click on title
        // turns it off.
        title.performClick();
        assertTrue(selected(title));
        idle();
        title.performClick();
        assertFalse(selected(title));

        // Switching releases the back camera and opens camera id 1, the front camera with sensor
        // orientation 270. Its display orientation is (360 - (270 + 0) % 360) % 360 = 90, and its
        // rotation parameter is 270.
        Camera back = a.mCamera;
        a.findViewById(R.id.rotatecamera_button).performClick();
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(a.mCamera).getDisplayOrientation());
        assertEquals("270", a.mCamera.getParameters().get("rotation"));
    }

    @Test
    public void backAsksThenLeaves() {
        CameraFilterActivity a = open();
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }
}
