/*
 * Checks the weight text on each change: it clears the error, then marks blank or "0" input as
 * invalid and disables the save button. Any other text enables saving and passes the parsed number
 * to the dialog through setWeight.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.text.Editable;
import android.text.TextWatcher;

import workout.homeworkouts.workouttrainer.R;

class WeightTextWatcher implements TextWatcher {
    final WeightInputDialog dialog;

    WeightTextWatcher(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int j, int k) {
        this.dialog.weightInputLayout.setError("");
        // Only the exact trimmed strings "" and "0" are rejected here; "0.0" or "00" pass this
        // check and go on to parsing.
        if (cs.toString().trim().equals("") || cs.toString().trim().equals("0")) {
            this.dialog.weightInputLayout.setError(this.dialog.getContext().getString(R.string.number_invalid));
            if (this.dialog.saveButton != null) {
                this.dialog.saveButton.setEnabled(false);
            }
            return;
        }
        if (this.dialog.saveButton != null) {
            this.dialog.saveButton.setEnabled(true);
        }

        String value = cs.toString().trim();
        if (!value.equals("")) {
            // A leading or trailing point is dropped before parsing, and replace removes every
            // point: "72." becomes "72", ".5" becomes "5", and "." becomes empty and is ignored.
            if (value.indexOf(".") != -1 && (value.endsWith(".") || value.startsWith("."))) {
                value = value.replace(".", "");
                if (value.equals("")) {
                    return;
                }
            }
            double weight = 0;
            try {
                weight = Double.valueOf(value);
            } catch (Exception e) {
                // Text that still fails to parse, such as "1.2.3", sets the weight to 0.
                this.dialog.setWeight(0);
                return;
            }
            if (this.dialog.isMetric()) {
                WeightUnits.lbToKg(weight);
            }
            this.dialog.setWeight(weight);
        }
    }
}
