/*
 * Handles uncaught exceptions by counting them in the Global shared preferences, reporting each
 * with that count and a persistent random id, and turning off FAN ads when the crash passes
 * through com.facebook.ads code. It keeps the default handler present at construction and passes
 * every crash on to it afterwards.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import workout.homeworkouts.workouttrainer.database.Prefs;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // An empty stored id means none yet; a random long, possibly negative, is saved as its
        // decimal text.
        if (getAnrUuid(context).equals("")) {
            setAnrUuid(context, "" + new Random().nextLong());
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }

    public static void setAnrUuid(Context context, String uuid) {
        getPreferences(context).edit().putString("anr_uuid", uuid).apply();
    }

    public static String getAnrUuid(Context context) {
        return getPreferences(context).getString("anr_uuid", "");
    }

    public void setAnrTracker(Context context, int i) {
        getPreferences(context).edit().putInt("anr_tracker", i).apply();
    }

    public int getAnrTracker(Context context) {
        return getPreferences(context).getInt("anr_tracker", 0);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        int anrTracker = getAnrTracker(context);

        // The first crash, with nothing stored, jumps the counter to 1000 while its report says 1;
        // later crashes store and report 1001, 1002 and so on.
        setAnrTracker(context, anrTracker >= 1000 ? anrTracker + 1 : 1000);

        ErrorReporter.report(context, ex, true, "ErrorCount: " + (anrTracker + 1) + "\n\n" + getAnrUuid(context));

        StackTraceElement[] stackTreaces = ex.getStackTrace();
        for (StackTraceElement stackTrace : stackTreaces) {
            String className = "" + stackTrace.getClassName();
            if (className.contains("com.facebook.ads")) {
                Prefs.setFanAdEnabled(context, false);
            }
        }

        // Delegation comes last so the report and preference writes are issued first.
        defaultHandler.uncaughtException(thread, ex);
    }
}
