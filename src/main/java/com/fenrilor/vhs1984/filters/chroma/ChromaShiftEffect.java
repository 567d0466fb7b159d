package com.fenrilor.vhs1984.filters.chroma;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

/**
 * Chroma shift with a fixed offset of 0.0035 and angle 0. Orientation is the only value
 * TapeFilterGroup sets on it.
 */
public class ChromaShiftEffect extends ShaderEffect {
    private float shiftAmount = 0.0035f;
    private float angle = 0;
    public ChromaShiftEffect(Context context) {
        super(context, null);
    }
    private int shiftAmountLocation;
    private int angleLocation;
    @Override
    protected void c() {
        super.c();
        // Sent after the base uniforms.
        GLES20.glUniform1f(shiftAmountLocation, shiftAmount);
        GLES20.glUniform1f(angleLocation, angle);
    }
    @Override
    protected String g() {
        return SecureEnvironment.getString("gByTbn5UA2Xf3zBlFwxX");
    }
    @Override
    protected void m() {
        super.m();
        shiftAmountLocation = GLES20.glGetUniformLocation(f, "shiftAmount");
        angleLocation = GLES20.glGetUniformLocation(f, "angle");
    }
}
