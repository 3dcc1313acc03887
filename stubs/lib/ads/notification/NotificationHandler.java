// Stand-in for the ad library's push handler (lib.ads.notification.NotificationHandler): records that a notification opened the app, in the log.
package lib.ads.notification;

import android.app.Activity;
import android.util.Log;

public class NotificationHandler {
    public static void handleNotification(Activity activity) {
        Log.i("NotificationHandler", "opened from notification: " + activity.getClass().getSimpleName());
    }
}
