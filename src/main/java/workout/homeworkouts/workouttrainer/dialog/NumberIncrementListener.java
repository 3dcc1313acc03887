/*
 * Raises the picker's value by one and shows it, but only while the value is below the maximum; at
 * the maximum a click does nothing.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class NumberIncrementListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberIncrementListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentValue < owner.maxValue) {
            owner.currentValue++;
            owner.numberView.setText("" + owner.currentValue);
        }
    }
}
