/*
 * Runs whenever the reminder dialog closes. ReminderManager.setDefaultReminderIfNeeded runs first,
 * then the caller's listener is passed the same dialog interface.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.reminder.ReminderManager;

class ReminderDismissListener implements DialogInterface.OnDismissListener {
    final ReminderDialog reminderDialog;
    final Context context;
    final DialogInterface.OnDismissListener listener;

    ReminderDismissListener(ReminderDialog reminderDialog, Context context, DialogInterface.OnDismissListener onDismissListener) {
        this.reminderDialog = reminderDialog;
        this.context = context;
        this.listener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ReminderManager.setDefaultReminderIfNeeded(this.context);
        // A null listener, which show and showIfNeeded both accept, is skipped.
        if (this.listener != null) {
            this.listener.onDismiss(dialogInterface);
        }
    }
}
