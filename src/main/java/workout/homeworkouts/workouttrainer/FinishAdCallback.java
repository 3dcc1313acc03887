package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

/**
 * After the finish ad (shown or not), the workout goes on to its result screen.
 */
class FinishAdCallback implements InterstitialAdController.ResultCallback {
    final ExerciseActivity activity;

    FinishAdCallback(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        activity.finishToResult();
    }
}
