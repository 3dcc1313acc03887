/*
 * Handles the Set button. If a listener is registered, it gets the picker's year, month and day as
 * milliseconds at local midnight; the dialog is dismissed either way.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

import java.util.Calendar;

class DatePickerSetListener implements View.OnClickListener {
    final DatePickerFragment fragment;

    DatePickerSetListener(DatePickerFragment datePickerFragment) {
        this.fragment = datePickerFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.listener != null) {
            Calendar calendar = Calendar.getInstance();
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; 11 to 14 clear the
            // hour, minute, second and millisecond.
            calendar.set(1, this.fragment.datePicker.getYear());
            calendar.set(2, this.fragment.datePicker.getMonth());
            calendar.set(5, this.fragment.datePicker.getDayOfMonth());
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            this.fragment.listener.onDateSet(calendar.getTimeInMillis());
        }
        this.fragment.dismissDialog();
    }
}
