/*
 * Description-button handler for TaskFragment. It first pauses the fragment, then logs the tap to
 * analytics and the crash reporter. Finally it opens InstructionActivity with the loaded current
 * workout at the cached current_task position (0 when absent).
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.Workout;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class TaskDescriptionClickListener implements View.OnClickListener {

    final TaskFragment fragment;

    TaskDescriptionClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Pausing first flags the fragment paused, pauses the host workout and freezes the
        // animation before the instruction screen opens.
        fragment.pause();
        AnalyticsUtils.logEvent(fragment.activity,"运动界面","点击description");
        CrashReporter.getInstance().logMessage("运动界面-点击description");
        int currentWorkout = Prefs.getCurrentType(fragment.activity);
        int task_index = Prefs.getCacheInt(fragment.activity, "current_task", 0);
        Prefs.getAdjustedRound(fragment.activity, task_index);
        InstructionActivity.startAtInstruction(fragment.activity, Workout.loadWorkout(fragment.activity, currentWorkout), task_index);

    }
}
