/*
 * Forwards any dismissal of the sound settings AlertDialog to the owning SoundSettingsDialog's
 * listener, and does nothing when that listener is null.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.DialogInterface;

class SoundDialogDismissListener implements DialogInterface.OnDismissListener {
    final SoundSettingsDialog dialog;

    SoundDialogDismissListener(SoundSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onDismiss();
        }
    }
}
