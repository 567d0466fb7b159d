// Stand-in for the render library's recorder: it encodes nothing, it creates the file at the path on start and closes it on stop.
package lib.video.filter.render.record;

import java.io.FileOutputStream;
import java.io.IOException;

import lib.video.filter.pipeline.PipelineOutput;

public class RecordingFilter implements PipelineOutput {
    private final String path;
    private FileOutputStream file;

    public RecordingFilter(String path) {
        this.path = path;
    }

    public void setSize(int width, int height) {
        // No frames are encoded, so the size is not used.
    }

    public boolean start(int rotation) {
        try {
            file = new FileOutputStream(path);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isActive() {
        return file != null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException ignored) {
        }
        file = null;
    }

    public void update() {
    }
}
