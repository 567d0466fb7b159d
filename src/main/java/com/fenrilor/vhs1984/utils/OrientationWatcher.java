package com.fenrilor.vhs1984.utils;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

/**
 * Restarts the owning camera when the display ends up rotated 180 degrees from the rotation at
 * creation.
 */
class OrientationWatcher extends OrientationEventListener {

    /**
     * The {@link CameraView} that created this listener.
     */
    final CameraView cameraView;

    /**
     * The rotation at the time the listener was created.
     */
    final int previousRotation;

    /**
     * The display whose rotation is watched.
     */
    final Display display;

    /**
     * The id of the camera associated with the listener.
     */
    final int cameraId;

    /**
     * Constructs a {@link OrientationEventListener} that listens for device rotation.
     *
     * @param cameraView     the {@link CameraView} that created this listener.
     * @param context        the context that the listener will be attached to.
     * @param sensorRate     the preferred rate of sensor updates, as defined in
     *                       {@see SensorManager}.
     * @param previousRotation the rotation of the device at the time the listener is attached to
     *                       the context.
     * @param display        the display that is attached to the context.
     * @param cameraId       the id of the camera that the listener is associated with.
     */
    OrientationWatcher(final CameraView cameraView, final Context context, final int sensorRate,
                              final int previousRotation, final Display display, final int cameraId) {
        super(context, sensorRate);
        this.cameraView = cameraView;
        this.previousRotation = previousRotation;
        this.display = display;
        this.cameraId = cameraId;
    }

    @Override
    public final void onOrientationChanged(final int orientation) {
        // Restart the camera when the display has turned upside down
        if (Math.abs(previousRotation - display.getRotation()) == 2) {
            cameraView.stopCamera();
            cameraView.startCamera(cameraId);
        }
    }

}
