package com.fenrilor.vhs1984.utils;

import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * The {@link CameraView} associated with the callback.
     */
    final CameraView cameraView;

    /**
     * Construct the callback attached to the preview surface.
     *
     * @param cameraView the cameraview that creates the callback.
     */
    PreviewSurfaceCallback(final CameraView cameraView) {
        this.cameraView = cameraView;
    }

    /**
     * This is called when the preview surface is changed.
     */
    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                                     final int height) {

        // With no open camera there is nothing to attach, and the preview starts later.
        if (cameraView.camera == null) {
            return;
        }

        try {
            cameraView.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If the display cannot be attached, the preview is not started and the listener is
            // not told.
            return;
        }

        cameraView.camera.startPreview();

        if (cameraView.listener != null) {
            cameraView.listener.onPreviewStarted(cameraView.camera);
        }


    }

    /**
     * This is called when the preview surface is created.
     */
    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
    }

    /**
     * This is called when the preview surface is destroyed.
     */
    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        // The preview surface is gone, so the camera is stopped and released with it.
        cameraView.stopCamera();
    }

}
