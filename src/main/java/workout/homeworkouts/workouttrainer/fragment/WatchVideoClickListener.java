/*
 * Plays the current exercise's video from the rest screen. It logs two analytics events and a
 * crash-report breadcrumb, pauses the RestFragment, then passes the adjusted round and the current
 * workout type to ExerciseVideoUrls.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.ExerciseVideoUrls;

/**
 * Click listener for Watch Video button.
 */
class WatchVideoClickListener implements View.OnClickListener {

    final RestFragment restFragment;

    WatchVideoClickListener(RestFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(restFragment.activity, "休息界面", "点击watchvideo");
        CrashReporter.getInstance().logMessage("休息界面-点击watchvideo");
        AnalyticsUtils.logEvent(restFragment.activity, "checklist", "youtube视频点击数 From 休息界面");
        restFragment.pause();
        // The cached task index, 0 when absent, is used only to ask Prefs for the adjusted round;
        // that round, not the raw task, selects the video.
        int currentTask = Prefs.getCacheInt(restFragment.activity, "current_task", 0);
        int currentRound = Prefs.getAdjustedRound(restFragment.activity, currentTask);
        int currentType = Prefs.getCurrentType(restFragment.activity);
        ExerciseVideoUrls.getInstance(restFragment.activity).watchVideo(restFragment.activity, currentRound, currentType);
    }
}
