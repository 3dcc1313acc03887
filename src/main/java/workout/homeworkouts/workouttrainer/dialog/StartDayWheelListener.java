/*
 * Stores each wheel selection in the picker's selectedIndex, which StartDayOkListener reads when
 * OK is pressed.
 */
package workout.homeworkouts.workouttrainer.dialog;

import cn.qqtheme.framework.widget.WheelView;

class StartDayWheelListener implements WheelView.OnItemSelectListener {
    final WeekStartDayPicker picker;

    StartDayWheelListener(WeekStartDayPicker weekStartDayPicker) {
        this.picker = weekStartDayPicker;
    }

    @Override
    public void onSelected(int i) {
        this.picker.selectedIndex = i;
    }
}
