// Stand-in for the analytics library: events are written to android.util.Log.
package lib.common.analytics;

import android.content.Context;
import android.util.Log;

public class EventLogger {

    public static void logEvent(Context context, String eventName) {
        Log.i("EventLogger", eventName);
    }

    public static void logEvent(Context context, String eventName, String paramName) {
        Log.i("EventLogger", eventName + " " + paramName);
    }

    public static void logEvent(Context context, String category, String action, String label) {
        Log.i("EventLogger", category + " " + action + " " + label);
    }
}
