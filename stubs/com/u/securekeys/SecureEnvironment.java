// Stand-in for SecureKeys: holds none of the app's keys, so every key reads as an empty string.
package com.u.securekeys;

import android.content.Context;

public class SecureEnvironment {
    public static void initialize(Context context) {
    }

    public static String getString(String key) {
        return "";
    }
}
