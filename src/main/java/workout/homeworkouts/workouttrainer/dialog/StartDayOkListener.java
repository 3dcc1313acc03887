/*
 * Handles the OK button of WeekStartDayPicker's dialog: logs the event, then passes the picker's
 * current selectedIndex to the caller's listener if one was given.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class StartDayOkListener implements DialogInterface.OnClickListener {
    final WeekStartDayPicker picker;
    final Activity activity;
    final WeekStartDayPicker.OnWeekStartSelectedListener listener;

    StartDayOkListener(WeekStartDayPicker weekStartDayPicker, Activity activity, WeekStartDayPicker.OnWeekStartSelectedListener onWeekStartSelectedListener) {
        this.picker = weekStartDayPicker;
        this.activity = activity;
        this.listener = onWeekStartSelectedListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AnalyticsUtils.logEvent(this.activity, "一周第一天是周几对话框", "ok");
        // The CrashReporter message carries the index; for example, it ends in -ok2 when the third
        // day is selected.
        CrashReporter.getInstance().logMessage("一周第一天是周几对话框-ok" + this.picker.selectedIndex);
        // selectedIndex is the constructor's start index unless the wheel was moved.
        if (this.listener != null) {
            this.listener.onWeekStartSelected(this.picker.selectedIndex);
        }
    }
}
