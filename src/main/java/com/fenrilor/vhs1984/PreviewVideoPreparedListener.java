/*
 * Prepared listener that starts playback once the video view has prepared the loaded file, both on
 * first load and after each retry.
 */
package com.fenrilor.vhs1984;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

class PreviewVideoPreparedListener implements OnPreparedListener {
  final PreviewVideoActivity activity;

  PreviewVideoPreparedListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared() {
    activity.mVideoView.start();
  }
}
