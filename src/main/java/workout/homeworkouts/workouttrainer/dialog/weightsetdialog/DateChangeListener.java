/*
 * Adapter listener that, when the chosen day changes, stores it on WeightInputDialog, updates the
 * month label, refreshes the dialog and reopens the keyboard for weight entry.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import org.joda.time.LocalDate;

class DateChangeListener implements DateAdapter.OnDateSelectedListener {
    final WeightInputDialog dialog;

    DateChangeListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDateChanged(LocalDate oldDate, LocalDate newDate) {
        if (this.dialog.selectedDate != newDate) {
            this.dialog.selectedDate = newDate;
            this.dialog.updateMonthLabel();
            this.dialog.refresh();
            this.dialog.showKeyboard();
        }
    }
}
