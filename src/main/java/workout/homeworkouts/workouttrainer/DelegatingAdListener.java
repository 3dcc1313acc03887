/*
 * Passes each interstitial ad result flag unchanged to the wrapped ResultCallback, which must be
 * non-null because onResult calls it without a check.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

class DelegatingAdListener implements InterstitialAdController.ResultCallback {

    final ExerciseActivity activity;
    final InterstitialAdController.ResultCallback listener;

    DelegatingAdListener(ExerciseActivity exerciseactivity, InterstitialAdController.ResultCallback resultcallback) {
        activity = exerciseactivity;
        listener = resultcallback;
    }

    @Override
    public void onResult(boolean flag) {
        listener.onResult(flag);
    }
}
