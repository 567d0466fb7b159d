// Stand-in for EZFilter's TextureFitView: a plain View that draws nothing; while attached it renders a frame of the
// pipeline about 30 times a second, and requestRender() renders one at once.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lib.video.filter.pipeline.RecordPipeline;

public class TextureFitView extends View {
    private static final long FRAME_MILLIS = 33;
    private RecordPipeline pipeline;
    private final Runnable renderLoop = new Runnable() {
        @Override
        public void run() {
            if (pipeline != null) {
                pipeline.render();
            }
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public TextureFitView(Context context) {
        super(context);
    }

    public TextureFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(renderLoop, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(renderLoop);
        super.onDetachedFromWindow();
    }

    public void setPipeline(RecordPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setScaleType(FitViewHelper.ScaleType scaleType) {
        // Nothing is drawn, so the scale type is not used.
    }

    public void setRotate90Degrees(int numOfTimes) {
        // Nothing is drawn, so the orientation is not used.
    }

    public void queueEvent(Runnable runnable) {
        // There is no render thread: the work runs at once.
        runnable.run();
    }

    public void requestRender() {
        pipeline.render();
    }
}
