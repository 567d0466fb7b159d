// Stand-in for the Facebook SDK's app events start call: sends nothing.
package com.facebook.a;

import android.app.Application;

public class r {
    public static void a(Application application) {
    }
}
