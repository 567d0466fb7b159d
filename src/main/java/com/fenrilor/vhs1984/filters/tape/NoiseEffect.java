/*
 * A noise shader pass that adds three float uniforms, nIntensity, sIntensity and sCount, to the
 * base ShaderEffect set. Their locations are looked up after the base class's in
 * initShaderHandles, and the three values are uploaded after the base uniforms on each bind.
 */
package com.fenrilor.vhs1984.filters.tape;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

public class NoiseEffect extends ShaderEffect {
    /**
     * Each of these three fields is assigned only in its initializer, so the shader always gets
     * 0.2, 1 and 1000.
     */
    private float nIntensity = 0.2f;
    private float sIntensity = 1f;
    private float sCount = 1000;

    public NoiseEffect(Context context) {
        super(context, null);
    }

    private int nIntensityLocation;
    private int sIntensityLocation;
    private int sCountLocation;

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(nIntensityLocation, nIntensity);
        GLES20.glUniform1f(sIntensityLocation, sIntensity);
        GLES20.glUniform1f(sCountLocation, sCount);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("gb790lShPi4iZVCPBtLF");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        nIntensityLocation = GLES20.glGetUniformLocation(mProgramHandle, "nIntensity");
        sIntensityLocation = GLES20.glGetUniformLocation(mProgramHandle, "sIntensity");
        sCountLocation = GLES20.glGetUniformLocation(mProgramHandle, "sCount");
    }

}
