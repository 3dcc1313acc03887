/*
 * Passes the picker's current value to its listener if one is set, then dismisses the picker
 * whether or not a listener exists.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class NumberApplyListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberApplyListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onNumberSet(owner.currentValue);
        }
        owner.dismissSafely();
    }
}
