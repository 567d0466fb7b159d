/*
 * Reads the current GL frame into a bitmap on the thread that runs it, then posts the result to
 * the UI thread to be saved or reported as an error. It needs an EGL context current on its
 * thread, which is why SnapshotCallback queues it on the render view.
 */
package com.fenrilor.vhs1984;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

class CaptureFrameRunnable implements Runnable {
    final SnapshotCallback snapshotCallback;

    CaptureFrameRunnable(SnapshotCallback snapshotCallback) {
        this.snapshotCallback = snapshotCallback;
    }

    @Override
    public void run() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // Pixel reads need the context bound to this thread, so the GL object comes from the
        // current EGL context rather than a stored one.
        GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
        // Covers the whole render view from origin (0, 0); a null result is handled by
        // DisplayBitmapRunnable.
        Bitmap bitmap = snapshotCallback.snapshotClickListener.activity.createBitmapFromGl(0, 0, snapshotCallback.snapshotClickListener.activity.mRenderView.getWidth(), snapshotCallback.snapshotClickListener.activity.mRenderView.getHeight(), gl);

        snapshotCallback.snapshotClickListener.activity.runOnUiThread(new DisplayBitmapRunnable(this,bitmap));
    }
}
