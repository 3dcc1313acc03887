/*
 * Records each wheel selection index in GoalDayPicker.selectedDay, which DayPickerOkListener reads
 * when OK is pressed.
 */
package workout.homeworkouts.workouttrainer.dialog;

import cn.qqtheme.framework.widget.WheelView;

class WheelChangeListener implements WheelView.OnItemSelectListener {
    final GoalDayPicker picker;

    WheelChangeListener(GoalDayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelected(int i) {
        picker.selectedDay = i;
    }
}
