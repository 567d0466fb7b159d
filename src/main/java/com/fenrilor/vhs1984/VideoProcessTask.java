/*
 * Processes a picked video as a Runnable. It copies the content at activity.videoUri into file,
 * reads its metadata, chooses a renderer by the stored filter index and captures the first overlay
 * frame. It then transcodes through the renderer's effects into activity.mTmpVideoFile. Before
 * transcoding it resets mShowPlay, mShowTitle and mLastFrameTime, which PlaybackProgressListener
 * changes as progress arrives. It posts OpenPreviewRunnable on success or ShowErrorRunnable on any
 * exception via runOnUiThread; both hide progressDialog.
 */
package com.fenrilor.vhs1984;

import android.app.ProgressDialog;
import android.util.Log;

import com.fenrilor.vhs1984.render.ShaderEffect;
import com.fenrilor.vhs1984.render.VhsCompositeGroup;
import com.fenrilor.vhs1984.filters.tape.TapeFilterGroup;
import com.fenrilor.vhs1984.filters.warp.WarpFilterGroup;
import com.fenrilor.vhs1984.utils.AppUtils;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.io.File;
import java.io.InputStream;

import cn.ezandroid.ezfilter.media.transcode.VideoTranscoder;
import cn.ezandroid.ezfilter.media.util.MediaUtil;

class VideoProcessTask implements Runnable {
    final ProgressDialog progressDialog;
    final File file;
    final String path;
    final CameraFilterActivity activity;

    VideoProcessTask(CameraFilterActivity cameraFilterActivity, File mp4File, String savePath, ProgressDialog progressDialog) {
        activity = cameraFilterActivity;
        file = mp4File;
        path = savePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            InputStream inputStream = activity.getContentResolver().openInputStream(activity.videoUri);
            AppUtils.copyStream(inputStream, file);
            MediaUtil.Metadata metadata = MediaUtil.getMetadata(file.getAbsolutePath());
            // 960x720 is kept if reading the metadata size throws.
            int VIDEO_WIDTH = 960, VIDEO_HEIGHT = 720;
            try {
                VIDEO_WIDTH = metadata.width;
                VIDEO_HEIGHT = metadata.height;
                int angle = metadata.rotation;
                // rotated videos swap width and height
                if (angle == 90 || angle == 270) {
                    VIDEO_HEIGHT = metadata.width;
                    VIDEO_WIDTH = metadata.height;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AbstractFilterRenderer renderer;
            int filterIndex = PreferenceStore.getFilterIndex(activity);
            // The index stored by FilterChoiceListener chooses the renderer. Every index other
            // than 6 and 7 falls through to VhsCompositeGroup.
            if (filterIndex == 6) {
                renderer = new TapeFilterGroup(activity);
            } else if (filterIndex == 7) {
                renderer = new WarpFilterGroup(activity);
            } else {
                renderer = new VhsCompositeGroup(activity);
            }
            // This first capture passes the play flag as true and the title flag as false. That
            // matches the activity state set below, before any progress report arrives.
            renderer.captureFrame(activity, VIDEO_WIDTH, VIDEO_HEIGHT, 90, true, false, false,
                    PreferenceStore.isShowDate(activity), path);
            // The duration is treated as milliseconds and turned into seconds, e.g. 12500 becomes
            // 12.5, the unit PlaybackProgressListener compares against.
            float duration = ((float) metadata.duration) / 1000;
            int bps = metadata.bitrate;
            // A bitrate of 0 from the metadata falls back to 5_000_000 for the transcoder.
            if (bps == 0) {
                bps = 5_000_000;
            }
            Log.d("TestMe", "duration = " + duration);
            VideoTranscoder transcoder = new VideoTranscoder(file.getPath(), bps);
            for (ShaderEffect filter : renderer.getEffects()) {
                transcoder.addFilter(filter);
            }
            // These must be reset before transcoding because the listener reads and changes them
            // on every report. A leftover false mShowPlay would skip hiding play. A leftover true
            // mShowTitle would skip showing the title. A large leftover mLastFrameTime would delay
            // the periodic captures.
            activity.mShowPlay = true;
            activity.mShowTitle = false;
            activity.mLastFrameTime = 0;
            transcoder.setProgressListener(new PlaybackProgressListener(this, renderer, VIDEO_WIDTH, VIDEO_HEIGHT, duration));
            transcoder.transcode(activity.mTmpVideoFile.getAbsolutePath());
            // Posted only after transcode returns without throwing.
            activity.runOnUiThread(new OpenPreviewRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new ShowErrorRunnable(this));
        }
    }
}
