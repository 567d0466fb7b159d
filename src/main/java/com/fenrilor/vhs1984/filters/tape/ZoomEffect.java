/*
 * A zoom shader pass that uploads one scale uniform, uScale, and animates it while the expanding
 * or shrinking flag is set. Each flag setter also applies one step at once. Further steps of 0.02
 * follow during each bind and each drawn frame, and setScale drops any result outside the allowed
 * range.
 */
package com.fenrilor.vhs1984.filters.tape;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

public class ZoomEffect extends ShaderEffect {
    private float scale = 1;
    private boolean expanding = false;
    private boolean shrinking = false;
    public ZoomEffect(Context context) {
        super(context, null);
    }
    private int scaleLocation;
    private final float step = 0.02f;
    public void setExpanding(boolean expanding) {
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
        // The step comes after the upload, so the shader sees the value from before it. At a scale
        // of 2.99, an expand step to 3.01 is dropped, so the scale stays at 2.99 and never reaches
        // exactly 3.
        if(expanding){
            setScale(scale + step);
        }else if(shrinking){
            setScale(scale - step);
        }
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("zzeKy2vMQFU2gUFmzeAc");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleLocation = GLES20.glGetUniformLocation(mProgramHandle, "uScale");
    }

    @Override
    protected void onDrawFrame() {
        super.onDrawFrame();
        if(expanding){
            setScale(scale + step);
        }else if(shrinking){
            setScale(scale - step);
        }
    }
}
