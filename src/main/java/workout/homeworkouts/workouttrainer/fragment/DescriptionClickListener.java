/*
 * Opens the exercise instructions from the rest screen. A tap pauses the owning RestFragment and
 * records an analytics event and a crash-report breadcrumb. It then loads the current workout type
 * from Prefs and starts InstructionActivity at the cached task, going through the RestFragment's
 * package-private activity field.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * Click listener for description button.
 */
class DescriptionClickListener implements View.OnClickListener {

    final RestFragment restFragment;

    DescriptionClickListener(RestFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public void onClick(View v) {
        restFragment.pause();
        AnalyticsUtils.logEvent(restFragment.activity, "休息界面", "点击description");
        CrashReporter.getInstance().logMessage("休息界面-点击description");
        // With no cached "current_task" the index falls back to 0, so the instructions open at the
        // first task.
        int currentTask = Prefs.getCacheInt(restFragment.activity, "current_task", 0);
        int currentRound = Prefs.getAdjustedRound(restFragment.activity, currentTask);
        int currentType = Prefs.getCurrentType(restFragment.activity);
        Workout workout = Workout.loadWorkout(restFragment.activity, currentType);
        InstructionActivity.startAtInstruction(restFragment.activity, workout, currentTask);
    }
}
