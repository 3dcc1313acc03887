/*
 * Alternates between starting GoogleFitService and only re-arming a stored flag, once per matching
 * broadcast. With the default of true, the first broadcast starts the service and stores false.
 * The second only stores true, and the third starts the service again.
 */
package workout.homeworkouts.workouttrainer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import workout.homeworkouts.workouttrainer.database.Prefs;

public class ClickReceiver extends BroadcastReceiver {

    private static final String GOOGLE_FIT_TAG = "google_fit_retry_tag";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.workouthome.workouthome.googlefit")) {
            boolean retry = Prefs.getBoolPref(context, GOOGLE_FIT_TAG, true);
            if (retry) {
                Prefs.putBoolPref(context, GOOGLE_FIT_TAG, false);
                context.startService(new Intent(context, GoogleFitService.class));
            } else {
                Prefs.putBoolPref(context, GOOGLE_FIT_TAG, true);
            }
        }
    }

}
