/*
 * Forwards analytics events to EventLogger, dropping every event while ad debug mode is enabled
 * for the given context.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import lib.common.analytics.EventLogger;
import lib.common.config.AdDebug;

public class AnalyticsUtils {

    public static void logEvent(Context context, String eventName) {
        if (AdDebug.isDebugEnabled(context)) {
            return;
        }
        EventLogger.logEvent(context, eventName);
    }

    /**
     * The third string goes to EventLogger unchanged as its extra argument.
     */
    public static void logEvent(Context context, String eventName, String paramName) {
        if (AdDebug.isDebugEnabled(context)) {
            return;
        }
        EventLogger.logEvent(context, eventName, paramName);
    }

}
