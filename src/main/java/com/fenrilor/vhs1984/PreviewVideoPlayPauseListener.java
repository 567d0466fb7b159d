package com.fenrilor.vhs1984;

import android.view.View;

/**
 * Set as the video view's click listener. Each tap branches on mVideoView.isPlaying().
 */
class PreviewVideoPlayPauseListener implements View.OnClickListener {
  final PreviewVideoActivity activity;

  PreviewVideoPlayPauseListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  public void onClick(View p0) {
    if (activity.mVideoView.isPlaying()) {
      activity.mVideoView.pause();
    } else {
      activity.mVideoView.start();
    }
  }
}
