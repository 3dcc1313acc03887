/*
 * When the splash ad closes, opens the exercise for the id of the activity's exerciseItem, then
 * clears the activity's ad callback.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.SplashAdManager;

class InstructionAdCloseListener implements SplashAdManager.CloseListener {
    final InstructionActivity activity;

    InstructionAdCloseListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.openExercise(activity.exerciseItem.getId());
        activity.clearAdCallback();
    }
}
