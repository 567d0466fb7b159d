/*
 * A bars shader pass that samples a bars bitmap decoded from a drawable resource and uploads two
 * uniforms of its own, a float scale and an int filterIndex. The scale moves by 0.02 per drawn
 * frame while the expanding or shrinking flag is set, and each flag setter also applies one step
 * at once. filterIndex is a plain value chosen by the owning group.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.R;
import com.u.securekeys.SecureEnvironment;

public class VhsBarsEffect extends ShaderEffect {
    private float scale = 1;
    private boolean expanding = false;
    private boolean shrinking = false;

    public VhsBarsEffect(Context context) {
        super(context, new Bitmap[]{BitmapFactory.decodeResource(context.getResources(), R.drawable.vhs_bars)});
    }

    private int scaleLocation;
    private int filterIndexLocation;
    private final float step = 0.02f;
    /**
     * Passed straight to the shader as an int, with no range check here.
     */
    private int filterIndex = 0;

    public void setExpanding(boolean expanding) {
        // Turning the flag on steps at once, so a tap that sets and clears the flag within one
        // frame still moves the scale by 0.02.
        this.expanding = expanding;
        if(expanding){
            setScale(scale + step);
        }
    }

    // Values outside [1, 3] are ignored
    public void setScale(float scale) {
        if(scale < 1 || scale > 3){
            return;
        }
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setShrinking(boolean shrinking) {
        this.shrinking = shrinking;
        if(shrinking){
            setScale(scale - step );
        }
    }

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1i(filterIndexLocation, filterIndex);
    }

    public void setFilterIndex(int idx){
        filterIndex = idx;
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("xT4ozZUE1yBj2UNbWtVF");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleLocation = GLES20.glGetUniformLocation(mProgramHandle, "scale");
        filterIndexLocation = GLES20.glGetUniformLocation(mProgramHandle, "filterIndex");
    }

    @Override
    protected void onDrawFrame() {
        super.onDrawFrame();
        // Here the step runs only in onDrawFrame(), not in bindShaderValues(). Expanding wins if
        // both flags are set, and an out-of-range step is dropped.
        if(expanding){
            setScale(scale + step);
        }else if(shrinking){
            setScale(scale - step);
        }
    }
}
