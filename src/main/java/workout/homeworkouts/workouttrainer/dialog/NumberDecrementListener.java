/*
 * Lowers the picker's value by one and shows it, but only while the value is above the minimum; at
 * the minimum a click does nothing.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class NumberDecrementListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberDecrementListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentValue > owner.minValue) {
            owner.currentValue--;
            owner.numberView.setText("" + owner.currentValue);
        }
    }
}
