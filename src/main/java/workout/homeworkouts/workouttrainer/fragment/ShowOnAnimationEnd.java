/*
 * Makes the workout tab's play button visible when the animation it listens to ends. Start and
 * repeat events are ignored.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;
import android.view.animation.Animation;

class ShowOnAnimationEnd implements Animation.AnimationListener {

    final WorkoutTabFragment host;
    ShowOnAnimationEnd(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is the counterpart of HideOnAnimationEnd, which sets the same button to GONE.
        host.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
