/*
 * Handles the Cancel button of WeekStartDayPicker's dialog by logging a cancel event with
 * AnalyticsUtils and a matching CrashReporter message. No selection is reported to the
 * OnWeekStartSelectedListener.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class StartDayCancelListener implements DialogInterface.OnClickListener {
    final WeekStartDayPicker picker;
    final Activity activity;

    StartDayCancelListener(WeekStartDayPicker weekStartDayPicker, Activity activity) {
        this.picker = weekStartDayPicker;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsUtils.logEvent(this.activity, "一周第一天是周几对话框", "cancel");
        CrashReporter.getInstance().logMessage("一周第一天是周几对话框-cancel");
    }
}
