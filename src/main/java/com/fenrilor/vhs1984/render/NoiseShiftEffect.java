/*
 * A noise-shift shader pass that samples a noise bitmap from a drawable resource and has two float
 * uniforms, amount and shift, each with a setter. The constructor seeds them with 0.2 and 0.0035.
 * VhsCompositeGroup later changes shift for each filter and amount for each touch.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.R;
import com.u.securekeys.SecureEnvironment;

public class NoiseShiftEffect extends ShaderEffect {
    private float shift;
    private float amount;

    public NoiseShiftEffect(Context context) {
        super(context, new Bitmap[]{BitmapFactory.decodeResource(context.getResources(), R.drawable.rgba_noise_2)});
        setAmount(0.2f);
        setShift(0.0035f);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    private int amountLocation;
    private int shiftLocation;

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        // Both values are read at bind time, so a setter call takes effect on the next bind
        // without rebuilding the program.
        GLES20.glUniform1f(amountLocation, amount);
        GLES20.glUniform1f(shiftLocation, shift);
    }

    public void setShift(float shift) {
        this.shift = shift;
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("vM0ArzZmEgoiMCT8mqnn");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        amountLocation = GLES20.glGetUniformLocation(mProgramHandle, "amount");
        shiftLocation = GLES20.glGetUniformLocation(mProgramHandle, "shift");
    }
}
