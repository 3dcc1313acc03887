package com.zj.lib.recipes.utils;

import android.content.Context;
import android.util.Log;

/**
 * Screen and event reports of the recipes screens, written to the Android log.
 */
public class AnalyticsHelper {

    public static void sendEvent(Context context, String category, String action, String label) {
        Log.i("RecipesAnalytics", category + "/" + action + "/" + label);
    }

    public static void sendScreen(Context context, String name) {
        Log.i("RecipesAnalytics", "screen " + name);
    }
}
