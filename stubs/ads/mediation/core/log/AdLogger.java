// Stand-in for the ad mediation library's logger: writes to android.util.Log.
package ads.mediation.core.log;

import android.content.Context;
import android.util.Log;

public class AdLogger {
    private static AdLogger instance;

    public static synchronized AdLogger getInstance() {
        if (instance == null) {
            instance = new AdLogger();
        }
        return instance;
    }

    public void log(Context context, String message) {
        Log.i("ad_log", message);
    }

    public void logException(Context context, Throwable throwable) {
        Log.e("ad_log", "ad error", throwable);
    }
}
