/*
 * Video-button handler for TaskFragment. It logs two analytics events and a crash-reporter
 * message, then pauses the fragment. Finally it asks ExerciseVideoUrls to play the video for the
 * current workout's adjusted exercise index.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.ExerciseVideoUrls;

class TaskWatchVideoClickListener implements View.OnClickListener {
    final TaskFragment fragment;

    TaskWatchVideoClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(fragment.activity,"运动界面","点击watchvideo");
        CrashReporter.getInstance().logMessage("运动界面-点击watchvideo");
        AnalyticsUtils.logEvent(fragment.activity, "checklist", "youtube视频点击数 " + "From 运动界面");

        // Pausing comes before the video is requested, so the fragment is already flagged paused
        // and the host's pauseWorkout has run.
        fragment.pause();
        int task_index = Prefs.getCacheInt(fragment.activity, "current_task", 0);
        // The video is chosen by the adjusted index, the same one TaskFragment uses for the shown
        // name and animation, and not by the raw position.
        int adjustedIndex = Prefs.getAdjustedRound(fragment.activity, task_index);
        int workout = Prefs.getCurrentType(fragment.activity);
        ExerciseVideoUrls.getInstance(fragment.activity).watchVideo(fragment.activity, adjustedIndex, workout);

    }
}
