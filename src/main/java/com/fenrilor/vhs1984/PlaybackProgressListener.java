/*
 * Receives transcoder progress and keeps the overlay state in step with video time. After 3
 * seconds it clears the activity's mShowPlay flag, and within the last 3 seconds it sets
 * mShowTitle if the title is visible. It recaptures the renderer frame on each change.
 * VideoProcessTask resets these activity fields before transcoding starts. Each report also posts
 * the percentage to the progress dialog.
 */
package com.fenrilor.vhs1984;

import android.util.Log;

import com.fenrilor.vhs1984.utils.PreferenceStore;

import cn.ezandroid.ezfilter.media.transcode.VideoTranscoder;

class PlaybackProgressListener implements VideoTranscoder.ProgressListener {
    final int width;
    final int height;
    final float duration;
    final AbstractFilterRenderer renderer;
    final VideoProcessTask owner;

    PlaybackProgressListener(VideoProcessTask videoProcessTask, AbstractFilterRenderer renderer, int videoWidth, int videoHeight, float videoDuration) {
        owner = videoProcessTask;
        this.renderer = renderer;
        width = videoWidth;
        height = videoHeight;
        duration = videoDuration;
    }

    @Override
    public void onProgress(long timeNanos) {
        // Converts nanoseconds to seconds; for example, 4_500_000_000 becomes 4.5.
        float currentTime = ((float) timeNanos) * 1f / 1000000000f;
        Log.d("TestMe", "currentTime = " + currentTime);
        // Because mShowPlay is cleared here, this fires once, on the first report past 3 seconds.
        if (currentTime > 3 && owner.activity.mShowPlay) {
            owner.activity.mShowPlay = false;
            renderer.captureFrame(owner.activity, width, height, 90, owner.activity.mShowPlay, false,
                    owner.activity.mShowTitle, PreferenceStore.isShowDate(owner.activity), owner.path);
            Log.d("TestMe", "currentTime = " + currentTime + ", hide play");
        }
        // For a 10-second video this fires on the first report past 7 seconds. It fires only once,
        // because mShowTitle then stays true.
        if (currentTime > duration - 3 && !owner.activity.mShowTitle && owner.activity.mTitleVisible) {
            owner.activity.mShowTitle = true;
            renderer.captureFrame(owner.activity, width, height, 90, owner.activity.mShowPlay, false,
                    owner.activity.mShowTitle, PreferenceStore.isShowDate(owner.activity), owner.path);
            Log.d("TestMe", "currentTime = " + currentTime + ", showTitle");
        }
        // mLastFrameTime holds the time of the last periodic capture, so this recaptures at most
        // once per second of video.
        if (currentTime - owner.activity.mLastFrameTime >= 1) {
            renderer.captureFrame(owner.activity, width, height, 90, owner.activity.mShowPlay, false,
                    owner.activity.mShowTitle, PreferenceStore.isShowDate(owner.activity), owner.path);
            owner.activity.mLastFrameTime = currentTime;
        }
        if (duration > 0) {
            // Skipped when duration is not positive, which would divide by zero. At 4.5 s of a 9 s
            // video the message shows 50%.
            owner.activity.runOnUiThread(new ProgressUpdateRunnable(this, (int) (currentTime * 100 / duration)));
        }
    }
}
