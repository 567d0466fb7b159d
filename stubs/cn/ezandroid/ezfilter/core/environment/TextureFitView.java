// Stand-in for EZFilter's TextureFitView: a plain View that draws nothing; a() renders one frame of the attached pipeline.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lib.video.filter.pipeline.RecordPipeline;

public class TextureFitView extends View {
    private RecordPipeline pipeline;

    public TextureFitView(Context context) {
        super(context);
    }

    public TextureFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(RecordPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setScaleType(b_2.a_2 scaleType) {
        // Nothing is drawn, so the scale type is not used.
    }

    public void a(int orientation) {
        // Nothing is drawn, so the orientation is not used.
    }

    public void a(Runnable runnable) {
        // There is no render thread: the work runs at once.
        runnable.run();
    }

    public void a() {
        pipeline.render();
    }
}
