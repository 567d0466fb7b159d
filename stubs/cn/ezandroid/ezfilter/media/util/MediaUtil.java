// Stand-in for EZFilter's media metadata reader: reads size, duration, rotation and bit rate with MediaMetadataRetriever.
package cn.ezandroid.ezfilter.media.util;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class MediaUtil {
    public static class Metadata {
        public int width;
        public int height;
        public int duration;
        public int rotation;
        public int bitrate;
    }

    public static Metadata getMetadata(String path) throws IOException {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            Metadata info = new Metadata();
            info.width = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.height = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.duration = read(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.rotation = read(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            info.bitrate = read(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            return info;
        }
    }

    private static int read(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
