/*
 * Does application-wide setup and manages a shared working directory on external storage. onCreate
 * first sets up analytics and the default font through ViewPump and Calligraphy, then the other
 * SDKs, and creates the directory last. Activities reach the directory through getAppDirectory,
 * and clearCache wipes and recreates it. getTracker builds its tracker lazily from the analytics
 * instance, so it depends on onCreate having run.
 */
package com.fenrilor.vhs1984;

import android.app.Application;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.u.securekeys.SecureEnvironment;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;

public class MyApplication extends Application
{
    private File appDirectory;

    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    /**
     * Depth-first: children are removed before their parent, because a non-empty directory cannot
     * be deleted. listFiles returns null for a plain file, so a file passed in is simply deleted.
     */
    private void deleteRecursive(File fileOrDirectory)
    {
        File[] children = fileOrDirectory.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                if (child.isDirectory())
                    deleteRecursive(child);
                else
                    child.delete();
            }
        }

        fileOrDirectory.delete();
    }

    public void ensureAppDirectory()
    {
        // The path is fixed on the first call; later calls only recreate the folder if it is gone.
        // mkdir creates only the last level.
        if (appDirectory == null)
            appDirectory = new File(Environment.getExternalStorageDirectory(), "VHS1984");
        if (!appDirectory.exists())
            appDirectory.mkdir();
    }

    public void clearCache()
    {
        // Before ensureAppDirectory has run there is nothing to clear.
        if (appDirectory == null)
            return;

        // Deleting and then ensuring leaves an empty directory at the same path.
        deleteRecursive(appDirectory);
        ensureAppDirectory();
    }

    public File getAppDirectory()
    {
        return appDirectory;
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker; analytics must already
     * be set by onCreate.
     */
    synchronized public Tracker getTracker()
    {
        if (tracker == null)
            tracker = analytics.newTracker(R.xml.global_tracker);
        return tracker;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        analytics = GoogleAnalytics.getInstance(this);

        // Installed before any activity inflates views, so each view gets the default font and the
        // fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/VCR_OSD_MONO_1.001.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        SecureEnvironment.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        Fabric.with(this, new Crashlytics());
        // mkdir on this path needs storage permission, so MainActivity calls ensureAppDirectory
        // again once permission is granted.
        ensureAppDirectory();
    }
}
