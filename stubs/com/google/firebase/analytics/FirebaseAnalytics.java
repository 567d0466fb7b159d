// Stand-in for Firebase Analytics: sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /**
     * This stub ignores the context and hands back one shared instance; the real Firebase
     * Analytics builds its instance from the context.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
