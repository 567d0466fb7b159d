/*
 * Posted to the UI thread after transcoding returns. It hides the progress dialog and opens
 * PreviewVideoActivity with the transcoded temporary file's path under the video_path extra.
 */
package com.fenrilor.vhs1984;

import android.content.Intent;

class OpenPreviewRunnable implements Runnable {
    final VideoProcessTask owner;

    OpenPreviewRunnable(VideoProcessTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.progressDialog.hide();
        Intent intent = new Intent(owner.activity, PreviewVideoActivity.class);
        intent.putExtra("video_path", owner.activity.mTmpVideoFile.getAbsolutePath());
        owner.activity.startActivity(intent);
    }
}
