/*
 * Passed to DatePicker.init in DatePickerFragment.initViews; the chosen date is read from the
 * picker by DatePickerSetListener when Set is pressed, not here.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.widget.DatePicker;

class DatePickerChangeListener implements DatePicker.OnDateChangedListener {
    final DatePickerFragment fragment;

    DatePickerChangeListener(DatePickerFragment datePickerFragment) {
        this.fragment = datePickerFragment;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
    }
}
