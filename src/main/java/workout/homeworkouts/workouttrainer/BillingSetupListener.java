package workout.homeworkouts.workouttrainer;

import android.util.Log;

import workout.homeworkouts.workouttrainer.iab.IabHelper;
import workout.homeworkouts.workouttrainer.iab.IabResult;

/**
 * After billing setup: a working store gets its purchases checked, a failed setup is logged.
 */
class BillingSetupListener implements IabHelper.OnSetupFinishedListener {
    final MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.e("iab", System.currentTimeMillis() + " setup finished: " + result);
        if (result.isSuccess() && !activity.shuttingDown) {
            activity.postUiUpdate();
        }
    }
}
