/*
 * Delayed retry posted by the error listener: it reloads the video into the activity's player.
 */
package com.fenrilor.vhs1984;

class RetryPlaybackRunnable implements Runnable {
  final PreviewVideoErrorListener owner;

  RetryPlaybackRunnable(PreviewVideoErrorListener owner) {
    this.owner = owner;
  }

  public void run() {
    owner.activity.loadVideo();
  }
}
