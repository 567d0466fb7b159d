/*
 * Splash screen that posts StartMainRunnable to run five seconds after creation, on a handler
 * bound to the main thread.
 */
package com.fenrilor.vhs1984;

import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    new Handler().postDelayed(new StartMainRunnable(this), 5000);
  }
}
