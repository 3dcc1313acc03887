/*
 * Runs whenever WeekStartDayPicker's dialog closes, whether by OK, Cancel or back. It logs a
 * dismiss event with AnalyticsUtils and a matching CrashReporter message and reports no selection.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class StartDayDismissListener implements DialogInterface.OnDismissListener {
    final WeekStartDayPicker picker;
    final Activity activity;

    StartDayDismissListener(WeekStartDayPicker weekStartDayPicker, Activity activity) {
        this.picker = weekStartDayPicker;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AnalyticsUtils.logEvent(this.activity, "一周第一天是周几对话框", "dismiss");
        CrashReporter.getInstance().logMessage("一周第一天是周几对话框-dismiss");
    }
}
