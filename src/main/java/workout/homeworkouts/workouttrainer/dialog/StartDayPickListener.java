package workout.homeworkouts.workouttrainer.dialog;

/**
 * Only holds a reference to the picker and adds no methods of its own.
 */
class StartDayPickListener implements c.a.a.a.b_2.a_2 {
    final WeekStartDayPicker picker;

    StartDayPickListener(WeekStartDayPicker weekStartDayPicker) {
        this.picker = weekStartDayPicker;
    }
}
