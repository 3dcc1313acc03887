/*
 * Stores the interstitial ad result flag in the exercise activity's restoring field, so each
 * result overwrites the one before.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

class ExerciseAdStateListener implements InterstitialAdController.ResultCallback {

    final ExerciseActivity activity;

    ExerciseAdStateListener(ExerciseActivity exerciseactivity) {
        activity = exerciseactivity;
    }

    @Override
    public void onResult(boolean flag) {
        activity.restoring = flag;
    }
}
