/*
 * When run, asks the ExitAdManager singleton to load its ad for the exercise activity, passing a
 * null close listener.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Activity;

import workout.homeworkouts.workouttrainer.ads.ExitAdManager;
import workout.homeworkouts.workouttrainer.ads.InterstitialAdController;

class InterstitialShowRunnable implements Runnable {

    final ExerciseActivity activity;

    InterstitialShowRunnable(ExerciseActivity exerciseactivity) {
        activity = exerciseactivity;
    }

    @Override
    public void run() {
        ExitAdManager.getInstance().loadAd((Activity) activity, (InterstitialAdController.CloseListener) null);
    }
}
