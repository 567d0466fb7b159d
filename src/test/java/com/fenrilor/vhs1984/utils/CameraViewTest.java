/*
 * Replaces Camera.open with a shadow that counts its calls and always throws, then checks how
 * CameraView reacts to a camera it cannot open. The first start makes one open call; once a
 * listener is set, retries run through the main looper until onCameraUnavailable is reported once.
 */
package com.fenrilor.vhs1984.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraViewTest.BusyCamera.class)
public class CameraViewTest {

    @Implements(Camera.class)
    public static class BusyCamera {
        /**
         * It is static so the shadow and the test share it, and it is reset at the start of the
         * test.
         */
        static final AtomicInteger opens = new AtomicInteger();

        @Implementation
        protected static Camera open(int id) {
            opens.incrementAndGet();
            throw new RuntimeException("camera in use");
        }
    }

    @Test
    public void failedOpenIsRetriedThreeTimesForAListenerThenReportedUnavailable() throws Exception {
        BusyCamera.opens.set(0);
        CameraView view = new CameraView(RuntimeEnvironment.getApplication(), null);
        view.startPreview(CameraView.openCamera(0));
        assertEquals(1, BusyCamera.opens.get());

        view.stopPreview();
        // A one-element array lets the anonymous listener count calls, since captured locals must
        // be effectively final.
        final int[] unavailable = {0};
        view.listener = new CameraView.Listener() {
            @Override public void onCameraUnavailable() { unavailable[0]++; }
            @Override public void onPreviewStarted(Camera camera) { }
        };
        view.startPreview(CameraView.openCamera(0));
        // Waits at most 500 rounds of 10 ms, about five seconds, idling the main looper each round
        // so that posted retries run.
        for (int i = 0; i < 500 && unavailable[0] == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, unavailable[0]);
        assertEquals(3, view.openAttempts);
        // One call from the first phase plus four from the second gives 5, while openAttempts
        // stops at 3.
        assertEquals(5, BusyCamera.opens.get());
    }
}
