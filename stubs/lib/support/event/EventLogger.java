// Stand-in for the support library's analytics (lib.support.event.EventLogger): logs to android.util.Log.
package lib.support.event;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    public static void log(Context context, String category, String action) {
        Log.i("EventLogger", category + ": " + action);
    }
}
