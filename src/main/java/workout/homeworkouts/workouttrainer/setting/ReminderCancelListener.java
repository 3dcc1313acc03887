/*
 * Cancel listener for the reminder time picker; onCancel does nothing, so cancelling changes
 * neither editingReminder nor the saved reminders.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.content.DialogInterface;

class ReminderCancelListener implements DialogInterface.OnCancelListener {
    final SettingReminderActivity activity;

    ReminderCancelListener(SettingReminderActivity settingReminderActivity) {
        this.activity = settingReminderActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
