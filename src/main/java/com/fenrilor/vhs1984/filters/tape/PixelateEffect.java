package com.fenrilor.vhs1984.filters.tape;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

/**
 * Pixelate effect with no setters, so amount stays 0 and size stays 1.
 */
public class PixelateEffect extends ShaderEffect{
    private float amount = 0f;
    private float size = 1;
    public PixelateEffect(Context context) {
        super(context, null);
    }
    private int amountLocation;
    private int sizeLocation;
    @Override
    protected void c() {
        super.c();
        // Sent after the base uniforms.
        GLES20.glUniform1f(amountLocation, amount);
        GLES20.glUniform1f(sizeLocation, size);
    }
    @Override
    protected String g() {
        return SecureEnvironment.getString("yt5zHtUGg0HB4DFgTB1W");
    }
    @Override
    protected void m() {
        super.m();
        amountLocation = GLES20.glGetUniformLocation(f, "amount");
        sizeLocation = GLES20.glGetUniformLocation(f, "size");
    }
}
