/*
 * Handles the Cancel button of GoalDayPicker's dialog by recording a cancel event with
 * AnalyticsUtils and a matching message with CrashReporter. The picker's OnDaySelectedListener is
 * not called on this path.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class GoalDayCancelListener implements android.content.DialogInterface.OnClickListener {
    final GoalDayPicker picker;
    final Activity activity;

    GoalDayCancelListener(GoalDayPicker goalDayPicker, Activity activity) {
        this.picker = goalDayPicker;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsUtils.logEvent(this.activity, "一周运动天数对话框", "cancel");
        CrashReporter.getInstance().logMessage("一周运动天数对话框-cancel");
    }
}
