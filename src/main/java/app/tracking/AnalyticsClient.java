package app.tracking;

import android.util.Log;

/**
 * Tracks result page events; with no analytics backend, events go to the log.
 */
public class AnalyticsClient {
    private static AnalyticsClient instance;

    public static synchronized AnalyticsClient getInstance() {
        if (instance == null) {
            instance = new AnalyticsClient();
        }
        return instance;
    }

    public void track(String event) {
        Log.i("AnalyticsClient", event);
    }
}
