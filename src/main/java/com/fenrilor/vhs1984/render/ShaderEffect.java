/*
 * Base for the effect passes shown here. It extends PipelineFilter and adds four uniforms that any
 * subclass shader can read: elapsed seconds, a touch point, a resolution and an integer
 * orientation. Subclass overrides of initShaderHandles and bindShaderValues call the super version
 * first, so the shared handles and values are set before their own. onDrawFrame refreshes the
 * elapsed time, which the next bind uploads.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;

import lib.video.filter.pipeline.PipelineFilter;

public class ShaderEffect extends PipelineFilter {
    /**
     * Captured when the object is built, so uTime counts from construction and not from the first
     * drawn frame.
     */
    protected long startTime = System.currentTimeMillis();
    protected float elapsedTime;
    protected int timeLocation;

    protected PointF touchPoint = new PointF(0, 0);
    protected int touchLocation;

    protected int resolutionLocation;
    protected int orientationLocation;
    protected float width = 960f;
    protected float height = 720f;
    /**
     * This default applies until setOrientation is called, and it reaches the shader as an int.
     */
    protected int orientation = 270;

    public ShaderEffect(Context context, Bitmap[] diffuseImages) {
        super(context, diffuseImages);
    }

    /**
     * Multiplies the current size, so calls compound: 1/3 once gives 320x240, and a second call
     * would give about 106.7x80.
     */
    public void scaleResolution(float value) {
        width *= value;
        height *= value;
    }

    public void setTouch(float x, float y) {
        touchPoint.set(x, y);
    }

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();

        GLES20.glUniform1f(timeLocation, elapsedTime);
        GLES20.glUniform2f(touchLocation, touchPoint.x, touchPoint.y);
        GLES20.glUniform2f(resolutionLocation, width, height);
        GLES20.glUniform1i(orientationLocation, orientation);
    }

    public void setOrientation(int or) {
        orientation = or;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Subclasses call super.initShaderHandles() before looking up their own names. A name the
        // shader lacks yields -1, and GL ignores glUniform calls on it.
        timeLocation = GLES20.glGetUniformLocation(mProgramHandle, "uTime");
        touchLocation = GLES20.glGetUniformLocation(mProgramHandle, "uTouch");
        resolutionLocation = GLES20.glGetUniformLocation(mProgramHandle, "uResolution");
        orientationLocation = GLES20.glGetUniformLocation(mProgramHandle, "uOrientation");
    }

    @Override
    protected void onDrawFrame() {
        super.onDrawFrame();
        // Seconds since this effect was created
        elapsedTime = 1f * (System.currentTimeMillis() - startTime) / 1000;
    }
}
