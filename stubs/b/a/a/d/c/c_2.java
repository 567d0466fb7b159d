// Stand-in for the video library's metadata reader: reads size, duration, rotation and bit rate with MediaMetadataRetriever.
package b.a.a.d.c;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class c_2 {
    public static class a_2 {
        public int b;
        public int c;
        public int d;
        public int e;
        public int g;
    }

    public static a_2 a(String path) throws IOException {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            a_2 info = new a_2();
            info.b = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.c = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.d = read(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.e = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            info.g = read(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            return info;
        }
    }

    private static int read(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
