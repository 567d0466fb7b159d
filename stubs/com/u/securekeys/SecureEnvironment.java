// Stand-in for SecureKeys: holds none of the app's keys, so every key reads as an empty string.
package com.u.securekeys;

import android.content.Context;

public class SecureEnvironment {
    public static void a(Context context) {
    }

    public static String a(String key) {
        return "";
    }
}
