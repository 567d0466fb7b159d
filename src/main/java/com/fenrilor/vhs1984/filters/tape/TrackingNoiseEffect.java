/*
 * A tracking-noise shader pass with four float uniforms. distortion, distortion2 and speed are
 * plain values that the owning group sets through setters. rollSpeed is changed only inside
 * onDrawFrame. Uniform locations are looked up after the base class's, and each bind uploads
 * whatever the four fields currently hold.
 */
package com.fenrilor.vhs1984.filters.tape;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.u.securekeys.SecureEnvironment;

import java.util.Random;

/**
 * Tracking noise whose roll speed decays by 0.01 per onDrawFrame() call and restarts at random intervals.
 */
public class TrackingNoiseEffect extends ShaderEffect {
    private float distortion = 0.1f;
    private float distortion2 = 0.1f;
    private float speed = 0;
    private float rollSpeed = 0;
    /**
     * Each frame has a 1 in glitchInterval chance of starting a roll, so 300 gives about one
     * restart every 300 frames. The value must be at least 1, or Random.nextInt throws.
     */
    private int glitchInterval = 300;

    public TrackingNoiseEffect(Context context) {
        super(context, null);
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    private int distortionLocation;
    private int distortion2Location;
    private int speedLocation;
    private int rollSpeedLocation;

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
        GLES20.glUniform1f(distortionLocation, distortion);
        GLES20.glUniform1f(distortion2Location, distortion2);
        GLES20.glUniform1f(speedLocation, speed);
        GLES20.glUniform1f(rollSpeedLocation, rollSpeed);
    }

    public void setDistortion2(float distortion2) {
        this.distortion2 = distortion2;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setGlitchInterval(int glitchInterval) {
        this.glitchInterval = glitchInterval;
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("foh72NB1xxBcDh4iL45a");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        distortionLocation = GLES20.glGetUniformLocation(mProgramHandle, "distortion");
        distortion2Location = GLES20.glGetUniformLocation(mProgramHandle, "distortion2");
        speedLocation = GLES20.glGetUniformLocation(mProgramHandle, "speed");
        rollSpeedLocation = GLES20.glGetUniformLocation(mProgramHandle, "rollSpeed");
    }

    @Override
    protected void onDrawFrame() {
        super.onDrawFrame();
        // Let the current roll fade out, then randomly start a new one
        if(rollSpeed > 0){
            // From the largest possible restart value of 0.2, the roll reaches 0 after about 20
            // frames.
            rollSpeed -= 0.01f;
            // The clamp keeps float rounding from leaving a small negative speed.
            if(rollSpeed < 0){
                rollSpeed = 0;
            }
        }
        Random r = new Random();
        // nextInt returns a value from 0 to glitchInterval - 1, so the test passes with
        // probability 1/glitchInterval. The new speed is uniform in [0, 0.2) and can replace a
        // roll that is still decaying.
        if((r.nextInt(glitchInterval))==(glitchInterval -1)){
            rollSpeed  = 0.2f * r.nextFloat();
        }
    }
}
