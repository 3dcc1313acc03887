/*
 * Runs whenever GoalDayPicker's dialog closes, whether by OK, Cancel or back. It records a dismiss
 * event with AnalyticsUtils plus a matching CrashReporter message and reports no selection.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class GoalDayDismissListener implements android.content.DialogInterface.OnDismissListener {
    final GoalDayPicker picker;
    final Activity activity;

    GoalDayDismissListener(GoalDayPicker goalDayPicker, Activity activity) {
        this.picker = goalDayPicker;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AnalyticsUtils.logEvent(this.activity, "一周运动天数对话框", "dismiss");
        CrashReporter.getInstance().logMessage("一周运动天数对话框-dismiss");
    }
}
