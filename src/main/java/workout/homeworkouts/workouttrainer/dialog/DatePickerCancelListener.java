/*
 * Handles the Cancel button of DatePickerFragment by dismissing the dialog; the date listener is
 * not called.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {
    final DatePickerFragment fragment;

    DatePickerCancelListener(DatePickerFragment datePickerFragment) {
        this.fragment = datePickerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissDialog();
    }
}
