/*
 * Appends timestamped entries to crash.log in the storage folder: full stack traces through the
 * static report methods and one-line messages through the instance method. Every write opens the
 * file in append mode, writes, and closes it, all under the class lock, so entries from different
 * threads do not interleave. A failed write is logged to logcat rather than thrown to the caller.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends error reports to crash.log in the app's storage folder, the file that FeedbackMailer
 * attaches to a feedback email.
 */
public class ErrorReporter {
    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null)
            instance = new ErrorReporter();
        return instance;
    }

    public static void report(Context context, Throwable throwable, boolean fatal) {
        report(context, throwable, fatal, null);
    }

    public static synchronized void report(Context context, Throwable throwable, boolean fatal, String extra) {
        try (PrintWriter writer = open(context)) {
            // Each entry opens with a timestamp line ending in FATAL or ERROR, then the optional
            // extra text and the stack trace, and a blank line separates entries.
            writer.println(header() + (fatal ? " FATAL" : " ERROR"));
            if (extra != null) {
                writer.println(extra);
            }
            throwable.printStackTrace(writer);
            writer.println();
        } catch (Exception e) {
            Log.e("ErrorReporter", "cannot write crash.log", e);
        }
    }

    public void report(Context context, String message) {
        // Takes the same class lock that the static synchronized report holds, so both kinds of
        // entries are serialised.
        synchronized (ErrorReporter.class) {
            try (PrintWriter writer = open(context)) {
                writer.println(header() + " " + message);
            } catch (Exception e) {
                Log.e("ErrorReporter", "cannot write crash.log", e);
            }
        }
    }

    private static PrintWriter open(Context context) throws java.io.IOException {
        // The true argument opens the file for appending and creates it when it is absent.
        return new PrintWriter(new FileWriter(StorageUtils.getStoragePath(context) + "/crash.log", true));
    }

    private static String header() {
        // A fresh formatter on each call avoids sharing a SimpleDateFormat between threads;
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
