/*
 * Maps the shared renderer controls onto a zoom pass and a warp pass. Scale reads and writes go to
 * the ZoomEffect, and the mode is passed on as orientation to the output holder and the warp pass.
 */
package com.fenrilor.vhs1984.filters.warp;

import android.app.Activity;

import com.fenrilor.vhs1984.AbstractFilterRenderer;
import com.fenrilor.vhs1984.render.FrameRenderer;
import com.fenrilor.vhs1984.filters.tape.ZoomEffect;

/**
 * Registers zoom, warp and the 960x720 output holder in that order. setZoomingIn and
 * setZoomingOut drive the zoom's expanding and shrinking flags.
 */
public class WarpFilterGroup extends AbstractFilterRenderer {
    private ZoomEffect zoomEffect;
    private WarpEffect warpEffect;

    public WarpFilterGroup(Activity activity) {
        zoomEffect = new ZoomEffect(activity);
        warpEffect = new WarpEffect(activity);
        output = FrameRenderer.createFrameHolder(activity, 960, 720, false, false, false, false);

        addEffect(zoomEffect);
        addEffect(warpEffect);
        addEffect(output);
    }

    @Override
    public float getScale() {
        return zoomEffect.getScale();
    }

    @Override
    public void setScale(float scale) {
        zoomEffect.setScale(scale);
    }

    @Override
    public void setTranslation(float x, float y) {
        // Only y is used and is passed through unchanged, so y = 0.5 gives a warp strength of 0.5;
        // x has no effect in this group.
        warpEffect.setWarpStrength(y);
    }

    @Override
    public void setMode(int mode) {
        output.setOrientation(mode);
        // The zoom pass is not given the mode here.
        warpEffect.setOrientation(mode);
    }

    @Override
    public void setZoomingIn(boolean isSet) {
        zoomEffect.setExpanding(isSet);
    }

    @Override
    public void setZoomingOut(boolean isSet) {
        zoomEffect.setShrinking(isSet);
    }

}
