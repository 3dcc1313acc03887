/*
 * Keeps a GoalDayPicker reference inside a BasePopup.Callback and declares no methods of its own.
 */
package workout.homeworkouts.workouttrainer.dialog;

import ext.picker.core.popup.BasePopup;

class DayPickerRef implements BasePopup.Callback {
    final GoalDayPicker picker;

    DayPickerRef(GoalDayPicker picker) {
        this.picker = picker;
    }
}
