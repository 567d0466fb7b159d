package com.fenrilor.vhs1984.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

/**
 * The camera preview of the home screen. The preview starts once both the camera and the surface
 * are there, and the camera is released with the surface or on stopPreview.
 */
public class CameraView extends SurfaceView {

    /**
     * Told when the camera can't be opened after the retries, and when its preview starts.
     */
    public interface Listener {
        void onCameraUnavailable();

        void onPreviewStarted(Camera camera);
    }

    Camera camera;
    boolean running;
    Listener listener;
    int openAttempts;
    boolean configureOnOpen = true;
    int displayOrientation;
    int previewRequests;

    private int cameraId;
    private OrientationWatcher orientationWatcher;
    private final PreviewSurfaceCallback previewCallback = new PreviewSurfaceCallback(this);

    public CameraView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(previewCallback);
    }

    /**
     * Opens the camera on the calling thread.
     *
     * @return the camera, or null when it can't be opened.
     */
    public static Camera openCamera(final int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (final RuntimeException e) {
            return null;
        }
    }

    /**
     * Shows the preview of a camera opened by the caller. It takes the same steps as a camera
     * opened in the background, so a missing one is retried there.
     */
    public void startPreview(final Camera openedCamera) {
        previewRequests++;
        running = true;
        new CameraOpenTask(this, cameraId).onPostExecute(openedCamera);
    }

    public void stopPreview() {
        previewRequests = 0;
        stopCamera();
    }

    /**
     * Opens the camera in the background. Nothing happens while the view is already running.
     */
    void startCamera(final int cameraId) {
        if (running) {
            return;
        }
        running = true;
        this.cameraId = cameraId;
        new CameraOpenTask(this, cameraId).execute();
    }

    void stopCamera() {
        running = false;
        if (orientationWatcher != null) {
            orientationWatcher.disable();
            orientationWatcher = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    void configureCamera(final Context context, final int cameraId) {
        Camera.Parameters params = camera.getParameters();
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(params);
        }
    }

    /**
     * Sets the display orientation and starts the preview if the surface is already there;
     * otherwise PreviewSurfaceCallback starts it when the surface comes.
     */
    void startPreview(final Context context) {
        if (orientationWatcher == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            orientationWatcher = new OrientationWatcher(this, context, SensorManager.SENSOR_DELAY_NORMAL,
                    display.getRotation(), display, cameraId);
            orientationWatcher.enable();
        }
        camera.setDisplayOrientation(displayOrientation);
        Surface surface = getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            previewCallback.surfaceChanged(getHolder(), 0, getWidth(), getHeight());
        }
    }

    /**
     * The preview rotation that makes the camera image upright on the current display.
     */
    static int getCameraDisplayOrientation(final Context context, final int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int degrees = display.getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
