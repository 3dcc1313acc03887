/*
 * Holds its WeekStartDayPicker and is set as the BasePopup callback in that picker's constructor.
 */
package workout.homeworkouts.workouttrainer.dialog;

import ext.picker.core.popup.BasePopup;

class StartDayPickListener implements BasePopup.Callback {
    final WeekStartDayPicker picker;

    StartDayPickListener(WeekStartDayPicker weekStartDayPicker) {
        this.picker = weekStartDayPicker;
    }
}
