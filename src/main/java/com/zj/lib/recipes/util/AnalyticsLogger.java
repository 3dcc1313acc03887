/*
 * Provides one lazily created shared logger that writes recipe messages and errors to the Android
 * log under the tag "Recipes", at debug, info, warning or error level depending on the method.
 */
package com.zj.lib.recipes.util;

import android.util.Log;

/**
 * Log and error reports of the recipes screens, written to the Android log.
 */
public class AnalyticsLogger {

    private static AnalyticsLogger instance;

    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("Recipes", message);
    }

    public void log(Throwable throwable) {
        Log.w("Recipes", throwable);
    }

    public void track(String message) {
        Log.i("Recipes", message);
    }

    public void trackError(Throwable throwable) {
        Log.e("Recipes", "error", throwable);
    }
}
