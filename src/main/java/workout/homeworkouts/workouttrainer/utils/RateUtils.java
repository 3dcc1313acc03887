/*
 * Decides when to show the rating dialog from a persisted counter, rate_count, and the session
 * cache's ttsReady flag.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;

import lib.rate.core.RateDialog;
import lib.rate.core.listener.RateListener;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;

public class RateUtils {

    public void showRateDialog(Activity activity, RateListener listener) {
        int count = Prefs.getIntPref(activity, "rate_count", 0);
        // The dialog appears only at counts 4 and 9, and the count then advances so it will not
        // show again at that value. Example: count 3 with ttsReady set becomes 4, and the next
        // call shows the dialog and stores 5.
        if (count == 4 || count == 9) {
            try {
                RateDialog rate = new RateDialog("");
                rate.show(activity, listener);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure in the first attempt gets one retry; a second exception propagates to
                // the caller.
                RateDialog rate = new RateDialog("");
                rate.show(activity, listener);
            }
            count++;
            Prefs.putIntPref(activity, "rate_count", count);
            WorkoutSessionCache.getInstance(activity).ttsReady = false;
        } else {
            // Outside those two values the count grows only while the session cache's
            // ttsReady is set, and that flag is then cleared. Growth stops once the count
            // passes 10.
            if (count <= 10) {
                if (WorkoutSessionCache.getInstance(activity).ttsReady) {
                    count++;
                    Prefs.putIntPref(activity, "rate_count", count);
                    WorkoutSessionCache.getInstance(activity).ttsReady = false;
                }
            }
        }
    }

}
