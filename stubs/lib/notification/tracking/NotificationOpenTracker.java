// Stand-in for the notification library's open tracking (lib.notification.tracking.NotificationOpenTracker): logs to android.util.Log.
package lib.notification.tracking;

import android.app.Activity;
import android.util.Log;

public class NotificationOpenTracker {
    public static void onOpened(Activity activity) {
        Log.i("NotificationOpenTracker", "opened: " + activity.getClass().getSimpleName());
    }
}
