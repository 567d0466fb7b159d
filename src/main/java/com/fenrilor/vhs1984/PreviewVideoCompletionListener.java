/*
 * Completion listener that calls restart on the activity's video view each time playback reaches
 * the end, so the preview loops.
 */
package com.fenrilor.vhs1984;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

class PreviewVideoCompletionListener implements OnCompletionListener {
  final PreviewVideoActivity activity;

  PreviewVideoCompletionListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion() {
    activity.mVideoView.restart();
  }
}
