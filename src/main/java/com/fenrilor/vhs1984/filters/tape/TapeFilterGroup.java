/*
 * Chains the tape-style passes into one renderer and maps the shared AbstractFilterRenderer
 * controls onto them. Scale and zoom calls go to the ZoomEffect, and the vertical translation
 * drives every tracking-noise setting. The mode is passed on as orientation to the output holder,
 * the chroma pass, the noise pass and the tracking pass. The frame holder is kept in the inherited
 * output field.
 */
package com.fenrilor.vhs1984.filters.tape;

import android.app.Activity;

import com.fenrilor.vhs1984.AbstractFilterRenderer;
import com.fenrilor.vhs1984.filters.chroma.ChromaShiftEffect;
import com.fenrilor.vhs1984.render.FrameRenderer;

/**
 * Registers zoom, tracking noise, the 960x720 output holder, chroma shift, pixelate and noise in
 * that order, so moving an addEffect call changes where that effect sits among the others.
 */
public class TapeFilterGroup extends AbstractFilterRenderer {
    private ZoomEffect zoomEffect;
    private ChromaShiftEffect chromaEffect;
    private TrackingNoiseEffect trackingEffect;
    private NoiseEffect noiseEffect;
    private PixelateEffect pixelateEffect;

    public TapeFilterGroup(Activity activity) {
        zoomEffect = new ZoomEffect(activity);
        trackingEffect = new TrackingNoiseEffect(activity);
        // The holder is created at 960x720, the same size that ShaderEffect reports as its default
        // resolution uniform.
        output = FrameRenderer.createFrameHolder(activity, 960, 720, false, false, false, false);

        chromaEffect = new ChromaShiftEffect(activity);

        pixelateEffect = new PixelateEffect(activity);
        noiseEffect = new NoiseEffect(activity);
        addEffect(zoomEffect);
        addEffect(trackingEffect);
        addEffect(output);
        addEffect(chromaEffect);
        addEffect(pixelateEffect);
        addEffect(noiseEffect);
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

        // Only y is used. With y = 0 the interval is 300 and the distortions and speed are 0. With
        // y = 0.5 the interval is 300 - 100 = 200, the distortions are 2 and the speed is 0.5.
        // With y = 1 the interval is 100. Keep y below 1.5, because an interval of 0 or less makes
        // Random.nextInt throw in TrackingNoiseEffect.
        trackingEffect.setGlitchInterval(300 - (int) (y * 200));
        trackingEffect.setDistortion(y * 4);
        trackingEffect.setDistortion2(y * 4);
        trackingEffect.setSpeed(y * 1);

    }

    @Override
    public void setMode(int mode) {
        output.setOrientation(mode);
        chromaEffect.setOrientation(mode);
        noiseEffect.setOrientation(mode);
        trackingEffect.setOrientation(mode);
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
