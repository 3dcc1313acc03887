/*
 * Positive-button handler that, in this order, updates the dialog's weight from the input, hides
 * the keyboard, submits the weight and runs the dismiss callback if one is set.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final WeightInputDialog dialog;

    OkClickListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.dialog.updateWeightValue();
        this.dialog.hideKeyboard();
        this.dialog.submitWeight();
        if (this.dialog.dismissCallback != null) {
            this.dialog.dismissCallback.onDismiss();
        }
    }
}
