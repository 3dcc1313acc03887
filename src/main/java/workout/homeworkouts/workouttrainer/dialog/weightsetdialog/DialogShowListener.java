/*
 * Stores the dialog's positive button as saveButton once the dialog is shown; WeightTextWatcher
 * checks saveButton for null before enabling or disabling it.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final WeightInputDialog dialog;

    DialogShowListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.saveButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
