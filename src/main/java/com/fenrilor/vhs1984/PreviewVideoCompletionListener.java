package com.fenrilor.vhs1984;

/**
 * Registered through setOnCompletionListener in PreviewVideoActivity.onCreate.
 */
class PreviewVideoCompletionListener implements c.b.a.a.b.b_2 {
  final PreviewVideoActivity activity;

  PreviewVideoCompletionListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.mVideoView.e();
  }
}
