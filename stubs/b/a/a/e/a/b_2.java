// Stand-in for the video library's transcoder: copies the input's bytes and runs the filters once a frame at 30 fps.
package b.a.a.e.a;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import b.a.a.d.c.c_2;
import lib.video.filter.pipeline.PipelineFilter;

public class b_2 {
    public interface a_2 {
        void a(long presentationTimeNanos);
    }

    private final String inputPath;
    private final List<PipelineFilter> filters = new ArrayList<>();
    private a_2 listener;

    public b_2(String inputPath, int bitRate) {
        this.inputPath = inputPath;
    }

    public void a(PipelineFilter filter) {
        filters.add(filter);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(String outputPath) throws IOException {
        long durationMs = c_2.a(inputPath).d;
        Files.copy(Paths.get(inputPath), Paths.get(outputPath), StandardCopyOption.REPLACE_EXISTING);
        long frames = durationMs * 30 / 1000;
        for (long frame = 0; frame < frames; frame++) {
            PipelineFilter.renderFrame(filters);
            listener.a(frame * 1_000_000_000L / 30);
        }
    }
}
