package com.fenrilor.vhs1984;

class PreviewVideoErrorListener implements c.b.a.a.b.c_2 {
  final PreviewVideoActivity activity;

  PreviewVideoErrorListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(Exception p0) {
    // Reload after a second; recreate the activity on the tenth error
    activity.errorCount++;
    if (activity.errorCount == 10) {
      activity.recreate();
    } else {
      activity.handler.postDelayed(new RetryPlaybackRunnable(this), 1000);
    }

    // Always returns true. Retries go through the activity's handler, which was created on the
    // main thread.
    return true;
  }
}
