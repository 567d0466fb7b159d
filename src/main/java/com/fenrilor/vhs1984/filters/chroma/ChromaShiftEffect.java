/*
 * A shader pass whose fragment shader source is read from SecureEnvironment by key and which adds
 * two float uniforms, shiftAmount and angle, to the base ShaderEffect set. initShaderHandles has
 * to run before bindShaderValues so that the stored locations point into the linked program.
 */
package com.fenrilor.vhs1984.filters.chroma;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

public class ChromaShiftEffect extends ShaderEffect {
    /**
     * These two fields are assigned only here, so every bind uploads a shift of 0.0035 and an
     * angle of 0.
     */
    private float shiftAmount = 0.0035f;
    private float angle = 0;
    public ChromaShiftEffect(Context context) {
        super(context, null);
    }
    private int shiftAmountLocation;
    private int angleLocation;
    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(shiftAmountLocation, shiftAmount);
        GLES20.glUniform1f(angleLocation, angle);
    }
    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("gByTbn5UA2Xf3zBlFwxX");
    }
    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        shiftAmountLocation = GLES20.glGetUniformLocation(mProgramHandle, "shiftAmount");
        angleLocation = GLES20.glGetUniformLocation(mProgramHandle, "angle");
    }
}
