/*
 * Sets the workout tab's play button to GONE when the slide-out animation started by
 * StartFabClickListener ends, so the button stays hidden once the animation finishes.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {


    final StartFabClickListener owner;
    HideOnAnimationEnd(StartFabClickListener r) {
        owner = r;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.host.playButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
