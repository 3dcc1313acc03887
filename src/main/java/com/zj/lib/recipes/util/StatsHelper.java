/*
 * Static event and screen logging methods. Each body is empty, so every call returns at once and
 * does nothing for the caller.
 */
package com.zj.lib.recipes.util;

import android.content.Context;

public class StatsHelper {
    public static void logEvent(Context context, String event_label) {

    }

    public static void logEventDetailed(Context context, String event_category, String event_label, String event_value) {

    }

    public static void sendEvent(Context context, String event_category, String event_label) {
    }

    public static void sendScreen(Context context, String screen_name) {
    }
}
