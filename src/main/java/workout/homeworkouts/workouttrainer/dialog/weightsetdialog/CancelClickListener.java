/*
 * Negative-button handler for WeightInputDialog: it hides the soft keyboard, then tells the
 * dialog's listener about the cancel, and skips that call when no listener is set.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WeightInputDialog dialog;

    CancelClickListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        this.dialog.hideKeyboard();
        if (this.dialog.listener != null) {
            this.dialog.listener.cancel();
        }
    }
}
