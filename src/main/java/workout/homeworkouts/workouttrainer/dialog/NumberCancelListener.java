/*
 * Closes the number picker without calling its listener, so the value chosen so far is discarded.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class NumberCancelListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberCancelListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissSafely();
    }
}
