/*
 * A warp shader pass with one float uniform, warpStrength. The value is set from outside through
 * setWarpStrength and uploaded after the base ShaderEffect uniforms on every bind.
 */
package com.fenrilor.vhs1984.filters.warp;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

public class WarpEffect extends ShaderEffect {
    /**
     * Starts at 0 and is stored without clamping, so any float a caller passes reaches the shader.
     */
    private float warpStrength = 0;

    public WarpEffect(Context context) {
        super(context, null);
    }

    public void setWarpStrength(float warpStrength) {
        this.warpStrength = warpStrength;
    }
    private int warpStrengthLocation;
    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(warpStrengthLocation, warpStrength);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("bsO3tqtAySARaHw7fxGJ");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        warpStrengthLocation = GLES20.glGetUniformLocation(mProgramHandle, "warpStrength");
    }
}
