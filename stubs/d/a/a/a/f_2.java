// Stand-in for Fabric's start call: starts nothing.
package d.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class f_2 {
    public static void a(Context context, Crashlytics... kits) {
    }
}
