/*
 * Handles the lb button. Only when the dialog's unit is not already 0 does it read the typed
 * weight, switch the unit to 0, save it in Prefs and tell the listener. It then stores the
 * converted figure and shows it rounded to two decimals, with the text selected. Analytics are
 * logged on every click, whether or not the unit changed.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.view.View;

import app.tracking.UnitConverter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class LbUnitClickListener implements View.OnClickListener {
    final WeightInputDialog dialog;

    LbUnitClickListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.unitSystem != 0) {
            // The weight is read before unitSystem changes, so it is taken in the unit it was
            // typed in.
            double val1 = this.dialog.readWeight();
            this.dialog.unitSystem = 0;
            Prefs.setWeightUnit(this.dialog.context, this.dialog.unitSystem);
            if (this.dialog.listener != null) {
                this.dialog.listener.onOptionSelected(this.dialog.unitSystem);
            }
            this.dialog.storedWeight = UnitConverter.toKilograms(val1, this.dialog.unitSystem);
            String text = NumberFormatter.formatDecimal("" + this.dialog.storedWeight);
            WeightInputDialog.setTextAndSelect(this.dialog.weightInput, text);
            // lastInput is kept equal to the formatted text now in the field.
            this.dialog.lastInput = text;
            this.dialog.updateUnitSelection();
            this.dialog.showKeyboard();
        }
        AnalyticsUtils.logEvent(dialog.context, "WeightSetDialog", "切换体重单位-LB");
    }
}
