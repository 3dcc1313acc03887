/*
 * Handles the start button on the workout tab. It slides the play button out, hides it when the
 * animation ends, logs the tap, and opens the tab's bottom sheet.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class StartFabClickListener implements View.OnClickListener {


    final WorkoutTabFragment host;
    StartFabClickListener(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        Animation fabAnimation = AnimationUtils.loadAnimation(host.activity, R.anim.fab_slide_out);
        host.playButton.startAnimation(fabAnimation);
        // The listener is attached after startAnimation, through getAnimation(), which returns the
        // animation just started. HideOnAnimationEnd then hides the button.
        host.playButton.getAnimation().setAnimationListener(new HideOnAnimationEnd(this));
        AnalyticsUtils.logEvent(host.activity, "首页-WorkoutTab", "点击Fab-Start-开启");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击Fab-Start-开启");
        // The bottom sheet opens at once, while the slide-out is still running.
        host.showTabBottomSheet();
    }
}
