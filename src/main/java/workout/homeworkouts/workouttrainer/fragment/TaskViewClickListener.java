/*
 * Handles taps anywhere on TaskFragment's root view. It records the tap with analytics and the
 * crash reporter, then calls the fragment's pause, which flags it paused and pauses the host
 * workout and the animation.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class TaskViewClickListener implements View.OnClickListener {
    final TaskFragment fragment;

    TaskViewClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(fragment.activity,"运动界面","点击view");
        CrashReporter.getInstance().logMessage("运动界面-点击view");
        fragment.pause();
    }
}
