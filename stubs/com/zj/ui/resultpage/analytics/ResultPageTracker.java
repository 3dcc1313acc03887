// Stand-in for the result page library's tracker: events go to android.util.Log.
package com.zj.ui.resultpage.analytics;

import android.util.Log;

public class ResultPageTracker {
    private static ResultPageTracker instance;

    public static synchronized ResultPageTracker getInstance() {
        if (instance == null) {
            instance = new ResultPageTracker();
        }
        return instance;
    }

    public void track(String event) {
        Log.i("ResultPageTracker", event);
    }
}
