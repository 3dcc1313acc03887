/*
 * OK button handler for the sound settings dialog. Switch changes are already saved as they
 * happen, so it only closes the AlertDialog when it exists and is showing, and it prints any
 * exception.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.DialogInterface;

class SoundDialogOkListener implements DialogInterface.OnClickListener {
    final SoundSettingsDialog dialog;

    SoundDialogOkListener(SoundSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            if (dialog.dialog != null && dialog.dialog.isShowing()) {
                dialog.dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
