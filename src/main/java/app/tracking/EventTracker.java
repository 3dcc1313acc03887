/*
 * logEvent has an empty body, so calls to it record nothing.
 */
package app.tracking;

import android.content.Context;

public class EventTracker {
    public static void logEvent(Context context, String category, String action, String param) {
    }

}
