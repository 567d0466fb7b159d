package com.fenrilor.vhs1984.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;

class CameraOpenTask extends AsyncTask<Void, Void, Camera> {

    /**
     * The {@link CameraView} that created this task.
     */
    final CameraView owner;

    /**
     * The id of the {@link Camera} to open.
     */
    final int cameraId;

    /**
     * Construct a new task to open a camera.
     *
     * @param owner    the {@link CameraView} that created this task.
     * @param cameraId the id of the {@link Camera} to open.
     */
    CameraOpenTask(final CameraView owner, final int cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    protected final Camera doInBackground(final Void... voids) {
        // Opens nothing if the owner already holds a camera.
        if (owner.camera != null) {
            return null;
        }
        final Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (final RuntimeException e) {
            return null;
        }
        return camera;
    }

    @Override
    protected final void onPostExecute(final Camera camera) {
        // The owner stopped while the open ran, so a camera opened late is released rather than
        // kept.
        if (!owner.running) {
            if (camera != null) {
                camera.release();
            }
            return;
        }

        if (camera == null) {
            if (owner.listener != null) {
                // A failure while a camera is already held is ignored. Otherwise the open is
                // retried three times (openAttempts 0 to 2), and the next failure reports
                // unavailable.
                if (owner.camera == null) {
                    // Retry a few times before reporting the camera as unavailable
                    if (owner.openAttempts < 3) {
                        // running is cleared before startCamera is called again for the retry.
                        owner.running = false;
                        owner.startCamera(cameraId);
                        owner.openAttempts++;
                    } else {
                        owner.listener.onCameraUnavailable();
                    }

                }
            }
            return;
        }

        // A successful open resets the retry count for the next failure.
        owner.openAttempts = 0;

        owner.camera = camera;

        final Context context = owner.getContext();
        // Without a context the camera cannot be configured, so it is stopped again.
        if (context == null) {
            owner.stopCamera();
            return;
        }
        if (owner.configureOnOpen) {
            owner.configureCamera(context, cameraId);
        }

        // Orientation is set before the preview starts so the preview uses it.
        owner.displayOrientation = CameraView.getCameraDisplayOrientation(context, cameraId);
        if (owner.previewRequests > 0) {
            owner.startPreview(context);
        }


    }
}
