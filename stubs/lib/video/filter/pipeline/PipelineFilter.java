// Stand-in for the render library's GL filter base: its hooks do nothing, renderFrame runs them once a frame.
package lib.video.filter.pipeline;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class PipelineFilter {
    protected int mProgramHandle;
    private final Bitmap[] images;
    private boolean prepared;

    public PipelineFilter(Context context, Bitmap[] images) {
        this.images = images;
    }

    public void setBitmap(int index, Bitmap bitmap) {
        images[index] = bitmap;
    }

    protected void initShaderHandles() {
    }

    protected void onDrawFrame() {
    }

    protected void bindShaderValues() {
    }

    protected String getFragmentShader() {
        return "";
    }

    /**
     * Runs one frame through the filters in order: initShaderHandles() the first time, then onDrawFrame() and bindShaderValues().
     */
    public static void renderFrame(List<PipelineFilter> filters) {
        for (PipelineFilter filter : filters) {
            if (!filter.prepared) {
                filter.prepared = true;
                filter.initShaderHandles();
            }
            filter.onDrawFrame();
            filter.bindShaderValues();
        }
    }
}
