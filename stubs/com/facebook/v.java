// Stand-in for the Facebook SDK's start call: starts nothing.
package com.facebook;

import android.content.Context;

public class v {
    public static void c(Context context) {
    }
}
