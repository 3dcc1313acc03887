/*
 * Accepts each interstitial ad result and takes no action on it; both the flag and the held
 * activity are ignored.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

class NoOpAdListener implements InterstitialAdController.ResultCallback {

    final ExerciseActivity activity;

    NoOpAdListener(ExerciseActivity exerciseactivity) {
        activity = exerciseactivity;
    }

    @Override
    public void onResult(boolean flag) {
    }
}
