// Stand-in for the render library's pipeline builder: attaches a RecordPipeline to the view and starts the camera preview.
package lib.video.filter;

import android.hardware.Camera;

import cn.ezandroid.ezfilter.core.environment.TextureFitView;
import lib.video.filter.pipeline.RecordPipeline;
import lib.video.filter.render.record.RecordingFilter;

public class RecordPipelineBuilder {
    private final Camera camera;
    private final Camera.Size size;
    private String outputPath;

    private RecordPipelineBuilder(Camera camera, Camera.Size size) {
        this.camera = camera;
        this.size = size;
    }

    public static RecordPipelineBuilder create(Camera camera, Camera.Size size) {
        return new RecordPipelineBuilder(camera, size);
    }

    public RecordPipelineBuilder setOutputPath(String path, boolean recordVideo, boolean recordAudio) {
        outputPath = recordVideo ? path : null;
        return this;
    }

    public RecordPipeline setRenderView(TextureFitView view) {
        RecordPipeline pipeline = new RecordPipeline(size.width, size.height);
        if (outputPath != null) {
            pipeline.getOutputs().add(new RecordingFilter(outputPath));
        }
        view.setPipeline(pipeline);
        camera.startPreview();
        return pipeline;
    }
}
