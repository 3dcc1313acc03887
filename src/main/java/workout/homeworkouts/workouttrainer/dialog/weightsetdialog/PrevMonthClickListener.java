/*
 * Moves the selection one month back unless that lands before rangeStart, then scrolls the picker
 * and updates the month label. Logging happens only after a move succeeds; minusMonths clamps the
 * day, so the 31st can become the last day of a shorter month.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class PrevMonthClickListener implements View.OnClickListener {
    final WeightInputDialog dialog;

    PrevMonthClickListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.selectedDate.minusMonths(1).isBefore(this.dialog.rangeStart)) {
            return;
        }
        this.dialog.selectedDate = this.dialog.selectedDate.minusMonths(1);
        this.dialog.datePicker.setSelectedDate(this.dialog.selectedDate);
        this.dialog.updateMonthLabel();

        AnalyticsUtils.logEvent(dialog.context, "体重输入对话框", "点击PRE");
        CrashReporter.getInstance().logMessage("体重输入对话框-点击PRE");
    }
}
