package com.fenrilor.vhs1984;

/**
 * Registered in loadVideo, so every reload replaces it with a new instance.
 */
class PreviewVideoPreparedListener implements c.b.a.a.b.d_2 {
  final PreviewVideoActivity activity;

  PreviewVideoPreparedListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.mVideoView.g();
  }
}
