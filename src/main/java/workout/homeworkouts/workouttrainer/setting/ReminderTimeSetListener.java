/*
 * Receives the time picked for a reminder, writes hour and minute into that reminder object, and
 * asks the activity's adapter to show the repeat dialog for it.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SettingReminderActivity activity;
    final AlarmSetting reminder;

    ReminderTimeSetListener(SettingReminderActivity settingReminderActivity, AlarmSetting alarmSetting) {
        this.activity = settingReminderActivity;
        this.reminder = alarmSetting;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // ignore repeated callbacks arriving within one second
        if (System.currentTimeMillis() - this.activity.lastClickTime >= 1000) {
            this.activity.lastClickTime = System.currentTimeMillis();
            this.reminder.hour = hour;
            this.reminder.minute = minute;
            this.activity.adapter.showRepeatDialog(this.reminder, true);
        }
    }
}
