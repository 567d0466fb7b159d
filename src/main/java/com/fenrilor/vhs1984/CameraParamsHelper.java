package com.fenrilor.vhs1984;

import android.hardware.Camera;

import java.util.List;

class CameraParamsHelper {

    /**
     * Sets the supported preview size nearest to the one asked for, counting the width and height
     * differences together.
     */
    static void setPreviewSize(Camera.Parameters params, int width, int height) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes == null) {
            return;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
        }
    }
}
