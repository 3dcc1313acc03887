/*
 * Receives whether an interstitial ad is available; when none is, it opens the exercise at the
 * stored position right away, and when one is, it does nothing.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

class InstructionAdResultCallback implements InterstitialAdController.ResultCallback {
    final InstructionActivity activity;
    final int position;

    InstructionAdResultCallback(InstructionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(boolean hasAd) {
        if (!hasAd) {
            activity.openExercise(position);
        }
    }
}
