/*
 * Runnable that starts CameraFilterActivity from the splash activity. The splash activity itself
 * is not finished here.
 */
package com.fenrilor.vhs1984;

import android.content.Intent;

class StartMainRunnable implements Runnable {
    final SplashActivity activity;

    StartMainRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, CameraFilterActivity.class));
    }
}
