/*
 * Forwards log messages and exceptions to Crashlytics through a lazily created shared instance.
 * When DebugFlags.enabled is set, messages also go to ErrorReporter. Both log methods do nothing
 * when ad debugging is enabled for the stored context, and they swallow any exception of their
 * own, so setContext should be called before logging.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import lib.common.config.AdDebug;
import workout.homeworkouts.workouttrainer.DebugFlags;

public class CrashReporter {

    /**
     * This is set only by setContext. While it is null, logMessage skips ErrorReporter.
     */
    private Context context;
    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null)
            instance = new CrashReporter();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void logMessage(String message) {
        try {
            if (AdDebug.isDebugEnabled(this.context)) {
                return;
            }
            if (DebugFlags.enabled && this.context != null && message != null) {
                ErrorReporter.getInstance().report(this.context, message);
            }

            // Null and empty messages are not sent to Crashlytics.
            if (message != null && !message.equals("")) {
                if (Crashlytics.getInstance() != null) {
                    Crashlytics.log(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void logException(Throwable throwable) {
        try {
            if (AdDebug.isDebugEnabled(this.context)) {
                return;
            }
            // The throwable is printed locally as well as reported to Crashlytics.
            if (throwable != null)
                throwable.printStackTrace();

            if (throwable != null) {
                if (Crashlytics.getInstance() != null) {
                    Crashlytics.logException(throwable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
