/*
 * Handles the OK button of the goal-day picker: it reads GoalDayPicker.selectedDay, which
 * WheelChangeListener keeps updated as the wheel moves, logs that value to analytics and the crash
 * reporter, then passes it on to the OnDaySelectedListener.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class DayPickerOkListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final GoalDayPicker picker;
    final GoalDayPicker.OnDaySelectedListener listener;

    DayPickerOkListener(GoalDayPicker picker, Activity activity, GoalDayPicker.OnDaySelectedListener listener) {
        this.picker = picker;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsUtils.logEvent(activity, "一周运动天数对话框", "ok-" + picker.selectedDay);
        CrashReporter.getInstance().logMessage("一周运动天数对话框-ok-" + picker.selectedDay);
        // A null listener is allowed; the selection is then only logged.
        if (listener != null) {
            listener.onDaySelected(picker.selectedDay);
        }
    }
}
