/*
 * A grain shader pass that samples a noise bitmap decoded from a drawable resource. It has one
 * float uniform, amount, which is uploaded after the base uniforms on each bind.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.R;
import com.u.securekeys.SecureEnvironment;

public class GrainEffect extends ShaderEffect {
    /**
     * This field is never assigned in this class, so it keeps Java's default of 0 and every bind
     * uploads 0.
     */
    private float amount;

    public GrainEffect(Context context) {
        super(context, new Bitmap[]{BitmapFactory.decodeResource(context.getResources(), R.drawable.rgba_noise_2)});
    }

    private int amountLocation;

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(amountLocation, amount);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("HiJLb4XiSLyuZ4HZTjsJ");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        amountLocation = GLES20.glGetUniformLocation(mProgramHandle, "amount");
    }
}
