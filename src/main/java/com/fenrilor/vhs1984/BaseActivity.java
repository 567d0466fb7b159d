/*
 * Shared base for the app's activities. Before the activity attaches, it forces an English locale
 * and wraps the context for ViewPump. It takes the application's tracker in onCreate and keeps an
 * EventBus registration open between onStart and onStop. It also offers a rate prompt driven by a
 * session counter in private preferences.
 */
package com.fenrilor.vhs1984;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenrilor.vhs1984.stub.Placeholder;
import com.fenrilor.vhs1984.utils.AppUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

  protected static boolean ratePromptShown = false;
  public MyApplication app;
  private com.google.android.gms.analytics.Tracker tracker;

  private Context applyLocale(Context context) {
    // Locale.setDefault changes the default for the whole process, not only for this activity.
    final Locale locale = new Locale("en");
    Locale.setDefault(locale);

    // From API 24 a new configuration context is created; older versions update the shared
    // Resources in place and return the same context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return createLocaleContext(context, locale);
    } else {
      return updateLegacyLocale(context, locale);
    }
  }

  @TargetApi(24)
  private Context createLocaleContext(Context context, Locale locale) {
    final Configuration configuration = context.getResources().getConfiguration();
    configuration.setLocale(locale);

    return context.createConfigurationContext(configuration);
  }

  private Context updateLegacyLocale(Context context, Locale locale) {
    final Resources resources = context.getResources();
    final Configuration configuration = resources.getConfiguration();
    configuration.locale = locale;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    return context;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // The locale is applied first and the localized context is wrapped afterwards, so ViewPump
    // inflates views against English resources.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(applyLocale(newBase)));
  }

  public void showRatePromptIfNeeded() {
    SharedPreferences preferences = getSharedPreferences(getPackageName(),
        Context.MODE_PRIVATE);

    // Returns without counting once the user has rated or chosen never. Otherwise each call adds
    // one to the stored session count, whether or not the dialog then appears.
    boolean rated = preferences.getBoolean("rated", false);
    if (rated) {
      return;
    }

    boolean neverRate = preferences.getBoolean("never_rate", false);
    if (neverRate) {
      return;
    }

    int session = preferences.getInt("session", 0);
    int newSession = session + 1;

    Dialog dialog = new Dialog(this);
    AppUtils.setupDialog(dialog, R.layout.dialog_rate, true);
    dialog.findViewById(R.id.button_ok).setOnClickListener(new RateOkClickListener(this, dialog));
    dialog.findViewById(R.id.button_never).setOnClickListener(new RateNeverClickListener(this, preferences, dialog));
    // commit writes synchronously, so the new count is stored before the show check runs.
    preferences
        .edit()
        .putInt("session", newSession)
        .commit();
    dialog.findViewById(R.id.button_later).setOnClickListener(new RateLaterClickListener(this, dialog));

    // show the prompt on every fifth session
    if (!isFinishing() && newSession % 5 == 4) {
      // Example: a stored count of 3 becomes 4, and 4 % 5 == 4 shows the dialog. The next call
      // stores 5 and skips it, and 9, 14 and so on show it again. The isFinishing check keeps it
      // from opening over a closing activity.
      dialog.show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The cast requires the application class to be MyApplication.
    app =  ((MyApplication) getApplication());
    tracker = app.getTracker();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Placeholder event) {
    // Empty handler so that the EventBus registration finds a subscriber method.
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  @Override
  public void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so events reach the activity only while it is started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
