/*
 * Assembles a chain of nine passes and switches between color filters chosen by an index. The
 * index saved in PreferenceStore picks the lookup table bitmap and the noise shift at
 * construction. setFilter later applies the same choice to the existing passes without rebuilding
 * them. Scale and zoom controls go to the bars pass, the translation drives touch points and the
 * noise amount, and the mode reaches seven of the nine passes as orientation.
 */
package com.fenrilor.vhs1984.render;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenrilor.vhs1984.R;
import com.fenrilor.vhs1984.AbstractFilterRenderer;
import com.fenrilor.vhs1984.utils.PreferenceStore;

public class VhsCompositeGroup extends AbstractFilterRenderer {
    private final VhsBarsEffect barsEffect;
    private final PassthroughEffect passthroughEffect;
    private final DownscaleEffect downscaleEffect;
    private final NoiseShiftEffect noiseShiftEffect;
    private final GrainEffect grainEffect;
    private final LookupEffect lookupEffect;
    private final ColorPassEffect colorPassEffect;
    private final ImagePassEffect imagePassEffect;

    public VhsCompositeGroup(Activity activity) {
        Bitmap lookupImage;
        int filterIdx = PreferenceStore.getFilterIndex(activity);
        barsEffect = new VhsBarsEffect(activity);
        // 1 is inside the accepted range, so this resets the bars scale to 1.
        barsEffect.setScale(1);
        barsEffect.setFilterIndex(filterIdx);
        passthroughEffect = new PassthroughEffect(activity);
        downscaleEffect = new DownscaleEffect(activity);
        output = FrameRenderer.createFrameHolder(activity, 960, 720, false, false, false, false);
        noiseShiftEffect = new NoiseShiftEffect(activity);
        // Every branch below overwrites this value.
        noiseShiftEffect.setShift(0.0035f);
        grainEffect = new GrainEffect(activity);
        // Indexes 0 and 1 keep the 0.0035 shift, and 2 sets it to 0. Any other value, including a
        // negative one, falls back to the lookup_none table with no shift. setFilter repeats this
        // mapping, so the two have to be changed together.
        if(filterIdx == 0) {
            noiseShiftEffect.setShift(0.0035f);
            lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_vhs1);
        }else if(filterIdx == 1) {
            lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_bleachbypass_2);
            noiseShiftEffect.setShift(0.0035f);
        }else if(filterIdx == 2) {
            lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_bw2);
            noiseShiftEffect.setShift(0f);
        }else {
            lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_none);
            noiseShiftEffect.setShift(0f);
        }
        // The lookup pass is created after the branch because its texture is only known once the
        // index has been resolved.
        lookupEffect = new LookupEffect(activity, lookupImage);
        colorPassEffect = new ColorPassEffect(activity);
        imagePassEffect = new ImagePassEffect(activity);
        // As in the other groups, registration order fixes where each pass sits among the others;
        // here the output holder is fourth, after the downscale pass.
        addEffect(barsEffect);
        addEffect(passthroughEffect);
        addEffect(downscaleEffect);
        addEffect(output);
        addEffect(noiseShiftEffect);
        addEffect(grainEffect);
        addEffect(lookupEffect);
        addEffect(colorPassEffect);
        addEffect(imagePassEffect);
    }

    @Override
    public float getScale() {
        return barsEffect.getScale();
    }

    @Override
    public void setScale(float scale) {
        barsEffect.setScale(scale);
    }

    @Override
    public void setTranslation(float x, float y) {
        // x and y go unchanged to the touch uniforms of the passthrough and grain passes. The
        // noise amount is 0.2 + 0.8y: y = 0 gives 0.2, y = 0.5 gives 0.6 and y = 1 gives 1.0.
        if(passthroughEffect != null) {
            passthroughEffect.setTouch(x, y);
        }
        if(noiseShiftEffect != null) {
            noiseShiftEffect.setAmount(0.2f + y * 0.8f);
        }
        if(grainEffect != null) {
            grainEffect.setTouch(x, y);
        }
    }

    @Override
    public void setMode(int mode) {
        // The downscale and lookup passes are not given the mode.
        barsEffect.setOrientation(mode);
        output.setOrientation(mode);
        passthroughEffect.setOrientation(mode);
        noiseShiftEffect.setOrientation(mode);
        grainEffect.setOrientation(mode);
        colorPassEffect.setOrientation(mode);
        imagePassEffect.setOrientation(mode);
    }

    /**
     * Replaces the lookup texture in slot 0 through setBitmap; slot 0 is the only texture
     * LookupEffect was built with. Each call decodes a fresh bitmap from resources and only reads
     * resources from the Activity. The index is not written to PreferenceStore here.
     */
    public void setFilter(Activity activity, int idx){
        barsEffect.setFilterIndex(idx);
        if(idx == 0){
            noiseShiftEffect.setShift(0.0035f);
            Bitmap lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_vhs1);
            lookupEffect.setBitmap(0, lookupImage);
        }else if(idx == 1) {
            noiseShiftEffect.setShift(0.0035f);
            Bitmap lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_bleachbypass_2);
            lookupEffect.setBitmap(0, lookupImage);
        }else if(idx == 2) {
            noiseShiftEffect.setShift(0f);
            Bitmap lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_bw2);
            lookupEffect.setBitmap(0, lookupImage);
        }else {
            noiseShiftEffect.setShift(0f);
            Bitmap lookupImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup_none);
            lookupEffect.setBitmap(0, lookupImage);
        }
    }

    @Override
    public void setZoomingIn(boolean isSet) {
        // Zooming in and out map to growing and shrinking the bars scale.
        barsEffect.setExpanding(isSet);
    }

    @Override
    public void setZoomingOut(boolean isSet) {
        barsEffect.setShrinking(isSet);
    }
}
