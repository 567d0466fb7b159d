// Stand-in for the render library's camera pipeline: a frame runs the filters and is handed to a pending snapshot callback.
package lib.video.filter.pipeline;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

public class RecordPipeline {
    private final List<PipelineFilter> filters = new ArrayList<>();
    private final List<PipelineOutput> outputs = new ArrayList<>();
    private final int width;
    private final int height;
    private BitmapOutput.BitmapOutputCallback snapshotCallback;

    public RecordPipeline(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addFilter(PipelineFilter filter) {
        filters.add(filter);
    }

    public void removeFilter(PipelineFilter filter) {
        filters.remove(filter);
    }

    public List<PipelineOutput> getOutputs() {
        return outputs;
    }

    public void setMicEnabled(boolean enabled) {
        // The stand-in records no sound.
    }

    public void output(BitmapOutput.BitmapOutputCallback callback) {
        snapshotCallback = callback;
    }

    /**
     * Renders one frame. There is no camera image here, so the frame is a blank bitmap of the
     * preview size.
     */
    public void render() {
        PipelineFilter.renderFrame(filters);
        if (snapshotCallback != null) {
            BitmapOutput.BitmapOutputCallback callback = snapshotCallback;
            snapshotCallback = null;
            callback.bitmapOutput(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }
}
