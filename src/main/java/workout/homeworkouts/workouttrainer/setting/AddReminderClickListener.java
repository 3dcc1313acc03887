/*
 * Starts adding a reminder when its view is clicked: it puts a fresh AlarmSetting into the
 * activity's editingReminder field, marks all seven repeat slots and selected, then opens the
 * activity's time picker for it.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.view.View;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

class AddReminderClickListener implements View.OnClickListener {
    final SettingReminderActivity activity;

    AddReminderClickListener(SettingReminderActivity settingReminderActivity) {
        this.activity = settingReminderActivity;
    }

    @Override
    public void onClick(View v) {
        // a new reminder repeats on every day of the week and starts enabled
        this.activity.editingReminder = new AlarmSetting();
        this.activity.editingReminder.repeat[0] = true;
        this.activity.editingReminder.repeat[1] = true;
        this.activity.editingReminder.repeat[2] = true;
        this.activity.editingReminder.repeat[3] = true;
        this.activity.editingReminder.repeat[4] = true;
        this.activity.editingReminder.repeat[5] = true;
        this.activity.editingReminder.repeat[6] = true;
        this.activity.editingReminder.selected = true;
        // The same object goes to the picker, so the hour and minute chosen later are written into
        // editingReminder itself.
        this.activity.showTimePicker(this.activity.editingReminder);
    }
}
