/*
 * Moves the selection one month forward unless that lands after rangeEnd; the picker then scrolls
 * to the new day and the month label is updated.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class NextMonthClickListener implements View.OnClickListener {
    final WeightInputDialog dialog;

    NextMonthClickListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // These analytics and crash-report messages are logged before the range check, so refused
        // clicks are recorded too.
        AnalyticsUtils.logEvent(dialog.context, "体重输入对话框", "点击NEXT");
        CrashReporter.getInstance().logMessage("体重输入对话框-点击NEXT");
        if (dialog.selectedDate.plusMonths(1).isAfter(dialog.rangeEnd)) {
            return;
        }
        // Joda's plusMonths clamps to the end of the month, so the 31st can become the 30th or an
        // earlier last day of the month.
        this.dialog.selectedDate = this.dialog.selectedDate.plusMonths(1);
        this.dialog.datePicker.setSelectedDate(this.dialog.selectedDate);
        this.dialog.updateMonthLabel();
    }
}
