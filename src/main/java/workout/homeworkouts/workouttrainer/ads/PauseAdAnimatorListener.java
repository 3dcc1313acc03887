package workout.homeworkouts.workouttrainer.ads;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the pause ad's slide-in; the ad needs nothing done at its start or end.
 */
class PauseAdAnimatorListener extends AnimatorListenerAdapter {
    final PauseAdManager owner;

    PauseAdAnimatorListener(PauseAdManager manager) {
        owner = manager;
    }
}
