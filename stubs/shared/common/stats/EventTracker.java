// Stand-in for the shared analytics tracker (shared.common.stats.EventTracker): logs events to android.util.Log.
package shared.common.stats;

import android.content.Context;
import android.util.Log;

public class EventTracker {

    public static void logEvent(Context context, String label) {
        Log.i("EventTracker", label);
    }

    public static void logCategoryEvent(Context context, String category, String label) {
        Log.i("EventTracker", category + ": " + label);
    }
}
