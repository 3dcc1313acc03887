/*
 * Logs every outcome of the rate dialog under the "rate" event, as the star count or as "cancel".
 * Four or five stars also open the app's Play Store page, built from the package name.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.net.Uri;

import lib.rate.core.listener.RateListener;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

/**
 * The rate dialog's answer: four or five stars open the store page, fewer are only logged.
 */
class RateDialogListener implements RateListener {
    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRate(int stars) {
        AnalyticsUtils.logEvent(activity, "rate", String.valueOf(stars));
        if (stars >= 4) {
            // If no app can handle the link, startActivity throws; the exception is printed and
            // the rating is otherwise dropped.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        AnalyticsUtils.logEvent(activity, "rate", "cancel");
    }
}
