package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

/**
 * Told whether the finish ad was shown; the result screen is already open by then.
 */
class FinishAdCallback implements InterstitialAdController.ResultCallback {
    final ExerciseActivity activity;

    FinishAdCallback(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        AnalyticsUtils.logEvent(activity, "运动完成广告", success ? "shown" : "not shown");
    }
}
