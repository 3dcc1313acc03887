// Stand-in for the Crashlytics crash reporter: logs to android.util.Log; present once Fabric.with has run.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }
}
