/*
 * A color lookup pass. The caller supplies the lookup table bitmap as its single texture, and an
 * intensity uniform is uploaded with the base uniforms on every bind.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.u.securekeys.SecureEnvironment;

public class LookupEffect extends ShaderEffect {
    public LookupEffect(Context context, Bitmap lookupTable) {
        super(context, new Bitmap[]{lookupTable});
    }

    private final String intensityUniformName = "intensity";
    private int intensityLocation;
    /**
     * This field is assigned only here, so the shader always gets full intensity, 1.
     */
    private float intensity = 1;

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(intensityLocation, intensity);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("zWgSkq1o5dgTRZkH3nIW");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        intensityLocation = GLES20.glGetUniformLocation(mProgramHandle, intensityUniformName);
    }
}
