// Stand-in for the result page library's event logger: events go to android.util.Log.
package com.zj.ui.resultpage.analytics;

import android.content.Context;
import android.util.Log;

public class EventLogger {
    public static void logEvent(Context context, String category, String action, String label) {
        Log.i("EventLogger", category + "/" + action + "/" + label);
    }
}
