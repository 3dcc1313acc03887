/*
 * Thin static wrappers that forward either a plain event or a category-and-label event to
 * EventTracker.
 */
package com.zj.lib.recipes.util;

import android.content.Context;

import lib.common.config.AdDebug;
import shared.common.stats.EventTracker;

/**
 * When AdDebug.isDebugEnabled(context) is true, nothing is sent to EventTracker.
 */
public class TrackingHelper {
    public static void reportEvent(Context context, String label) {
        if (AdDebug.isDebugEnabled(context)) {
            return;
        }
        EventTracker.logEvent(context, label);
    }

    public static void reportEventWithLabel(Context context, String category,  String label) {
        if (AdDebug.isDebugEnabled(context)) {
            return;
        }
        // Sends only a category and a label. There is no value argument, unlike
        // StatsHelper.logEventDetailed.
        EventTracker.logCategoryEvent(context, category, label);
    }
}
