/*
 * A pixelate shader pass with two float uniforms, amount and size. Their locations are looked up
 * once the program is linked, and the values are uploaded after the base ShaderEffect uniforms on
 * every bind.
 */
package com.fenrilor.vhs1984.filters.tape;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

public class PixelateEffect extends ShaderEffect{
    /**
     * These fields are assigned only here, so each bind sends an amount of 0 and a size of 1.
     */
    private float amount = 0f;
    private float size = 1;
    public PixelateEffect(Context context) {
        super(context, null);
    }
    private int amountLocation;
    private int sizeLocation;
    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(amountLocation, amount);
        GLES20.glUniform1f(sizeLocation, size);
    }
    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("yt5zHtUGg0HB4DFgTB1W");
    }
    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        amountLocation = GLES20.glGetUniformLocation(mProgramHandle, "amount");
        sizeLocation = GLES20.glGetUniformLocation(mProgramHandle, "size");
    }
}
