/*
 * Playback error handler that schedules reloads and finally recreates the activity.
 */
package com.fenrilor.vhs1984;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

class PreviewVideoErrorListener implements OnErrorListener {
  final PreviewVideoActivity activity;

  PreviewVideoErrorListener(PreviewVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(Exception e) {
    // Reload after a second; recreate the activity on the tenth error
    activity.errorCount++;
    // Errors 1 to 9 each post a reload one second later. The tenth recreates the activity, and the
    // new instance starts counting from zero.
    if (activity.errorCount == 10) {
      activity.recreate();
    } else {
      activity.handler.postDelayed(new RetryPlaybackRunnable(this), 1000);
    }

    return true;
  }
}
