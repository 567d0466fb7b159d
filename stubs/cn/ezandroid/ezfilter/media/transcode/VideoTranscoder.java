// Stand-in for EZFilter's video transcoder: copies the input's bytes and runs the filters once a frame at 30 fps.
package cn.ezandroid.ezfilter.media.transcode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import cn.ezandroid.ezfilter.media.util.MediaUtil;
import lib.video.filter.pipeline.PipelineFilter;

public class VideoTranscoder {
    public interface ProgressListener {
        void onProgress(long presentationTimeNanos);
    }

    private final String inputPath;
    private final List<PipelineFilter> filters = new ArrayList<>();
    private ProgressListener listener;

    public VideoTranscoder(String inputPath, int bitRate) {
        this.inputPath = inputPath;
    }

    public void addFilter(PipelineFilter filter) {
        filters.add(filter);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void transcode(String outputPath) throws IOException {
        long durationMs = MediaUtil.getMetadata(inputPath).duration;
        // This stub copies the bytes unchanged, so the filters never reach the output, unlike
        // EZFilter, which re-encodes each frame through them.
        Files.copy(Paths.get(inputPath), Paths.get(outputPath), StandardCopyOption.REPLACE_EXISTING);
        long frames = durationMs * 30 / 1000;
        for (long frame = 0; frame < frames; frame++) {
            PipelineFilter.renderFrame(filters);
            listener.onProgress(frame * 1_000_000_000L / 30);
        }
    }
}
